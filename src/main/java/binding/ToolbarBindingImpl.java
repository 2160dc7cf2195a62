package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/toolbar.xml: its root view only. */
public class ToolbarBindingImpl extends TaggedRootBinding {
    public ToolbarBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
