package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_select_image.xml: its root view only. */
public class DialogSelectImageBindingImpl extends TaggedRootBinding {
    public DialogSelectImageBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
