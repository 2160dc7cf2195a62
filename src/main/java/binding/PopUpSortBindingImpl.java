package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/pop_up_sort.xml: its root view only. */
public class PopUpSortBindingImpl extends TaggedRootBinding {
    public PopUpSortBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
