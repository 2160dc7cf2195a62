package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_order_tab_shimmer.xml: its root view only. */
public class ItemOrderTabShimmerBindingImpl extends TaggedRootBinding {
    public ItemOrderTabShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
