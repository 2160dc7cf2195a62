package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_order_history.xml: its root view only. */
public class ItemOrderHistoryBindingImpl extends TaggedRootBinding {
    public ItemOrderHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
