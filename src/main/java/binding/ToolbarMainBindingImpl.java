package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/toolbar_main.xml: its root view only. */
public class ToolbarMainBindingImpl extends TaggedRootBinding {
    public ToolbarMainBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
