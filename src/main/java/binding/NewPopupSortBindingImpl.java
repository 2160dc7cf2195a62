package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/new_popup_sort.xml: its root view only. */
public class NewPopupSortBindingImpl extends TaggedRootBinding {
    public NewPopupSortBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
