package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_buy_sell.xml: its root view only. */
public class LayoutBuySellBindingImpl extends TaggedRootBinding {
    public LayoutBuySellBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
