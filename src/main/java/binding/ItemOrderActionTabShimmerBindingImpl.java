package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_order_action_tab_shimmer.xml: its root view only. */
public class ItemOrderActionTabShimmerBindingImpl extends TaggedRootBinding {
    public ItemOrderActionTabShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
