package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_trade_value.xml: its root view only. */
public class LayoutTradeValueBindingImpl extends TaggedRootBinding {
    public LayoutTradeValueBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
