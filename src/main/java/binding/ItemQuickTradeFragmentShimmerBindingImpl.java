package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_quick_trade_fragment_shimmer.xml: its root view only. */
public class ItemQuickTradeFragmentShimmerBindingImpl extends TaggedRootBinding {
    public ItemQuickTradeFragmentShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
