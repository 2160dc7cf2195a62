package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_permission.xml: its root view only. */
public class DialogPermissionBindingImpl extends TaggedRootBinding {
    public DialogPermissionBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
