package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/new_item_category.xml: its root view only. */
public class NewItemCategoryBindingImpl extends TaggedRootBinding {
    public NewItemCategoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
