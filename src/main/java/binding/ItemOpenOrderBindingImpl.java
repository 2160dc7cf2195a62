package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_open_order.xml: its root view only. */
public class ItemOpenOrderBindingImpl extends TaggedRootBinding {
    public ItemOpenOrderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
