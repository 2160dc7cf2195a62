package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_summary_trade_history_shimmer.xml: its root view only. */
public class LayoutOrderSummaryTradeHistoryShimmerBindingImpl extends TaggedRootBinding {
    public LayoutOrderSummaryTradeHistoryShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
