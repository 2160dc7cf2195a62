package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/toolbar_account.xml: its root view only. */
public class ToolbarAccountBindingImpl extends TaggedRootBinding {
    public ToolbarAccountBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
