package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/toolbar_general.xml: its root view only. */
public class ToolbarGeneralBindingImpl extends TaggedRootBinding {
    public ToolbarGeneralBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
