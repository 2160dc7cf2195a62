package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/pin_password.xml: its root view only. */
public class PinPasswordBindingImpl extends TaggedRootBinding {
    public PinPasswordBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
