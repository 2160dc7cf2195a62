package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_quick_trade_tab_shimmer.xml: its root view only. */
public class ItemQuickTradeTabShimmerBindingImpl extends TaggedRootBinding {
    public ItemQuickTradeTabShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
