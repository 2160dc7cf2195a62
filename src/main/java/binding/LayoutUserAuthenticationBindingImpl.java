package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_user_authentication.xml: its root view only. */
public class LayoutUserAuthenticationBindingImpl extends TaggedRootBinding {
    public LayoutUserAuthenticationBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
