package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_quick_trade_home.xml: its root view only. */
public class FragmentQuickTradeHomeBindingImpl extends TaggedRootBinding {
    public FragmentQuickTradeHomeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
