package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_declaration.xml: its root view only. */
public class AutoDismissHandler extends TaggedRootBinding {
    public AutoDismissHandler(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
