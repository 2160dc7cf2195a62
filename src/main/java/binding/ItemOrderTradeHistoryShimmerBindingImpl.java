package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_order_trade_history_shimmer.xml: its root view only. */
public class ItemOrderTradeHistoryShimmerBindingImpl extends TaggedRootBinding {
    public ItemOrderTradeHistoryShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
