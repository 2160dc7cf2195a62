package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_loading_state.xml: its root view only. */
public class ItemLoadingStateBindingImpl extends TaggedRootBinding {
    public ItemLoadingStateBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
