package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/quick_trade_home_header.xml: its root view only. */
public class QuickTradeHomeHeaderBindingImpl extends TaggedRootBinding {
    public QuickTradeHomeHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
