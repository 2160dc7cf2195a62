package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/exchange_footer.xml: its root view only. */
public class ExchangeFooterBindingImpl extends TaggedRootBinding {
    public ExchangeFooterBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
