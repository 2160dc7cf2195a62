package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_login.xml: its root view only. */
public class DialogLoginBindingImpl extends TaggedRootBinding {
    public DialogLoginBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
