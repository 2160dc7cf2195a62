package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_category.xml: its root view only. */
public class ItemCategoryBindingImpl extends TaggedRootBinding {
    public ItemCategoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
