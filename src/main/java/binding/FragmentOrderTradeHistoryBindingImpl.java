package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_order_trade_history.xml: its root view only. */
public class FragmentOrderTradeHistoryBindingImpl extends TaggedRootBinding {
    public FragmentOrderTradeHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
