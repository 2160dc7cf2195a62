package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_order_summary_trade_history.xml: its root view only. */
public class FragmentOrderSummaryTradeHistoryBindingImpl extends TaggedRootBinding {
    public FragmentOrderSummaryTradeHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
