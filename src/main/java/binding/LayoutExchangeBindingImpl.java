package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_exchange.xml: its root view only. */
public class LayoutExchangeBindingImpl extends TaggedRootBinding {
    public LayoutExchangeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
