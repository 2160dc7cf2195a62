package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/exchange_footer_only_my_order.xml: its root view only. */
public class ExchangeFooterOnlyMyOrderBindingImpl extends TaggedRootBinding {
    public ExchangeFooterOnlyMyOrderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
