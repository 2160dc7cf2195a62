package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_quick_trade_history_shimmer.xml: its root view only. */
public class ItemQuickTradeHistoryShimmerBindingImpl extends TaggedRootBinding {
    public ItemQuickTradeHistoryShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
