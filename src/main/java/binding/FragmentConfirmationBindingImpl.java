package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_confirmation.xml: its root view only. */
public class FragmentConfirmationBindingImpl extends TaggedRootBinding {
    public FragmentConfirmationBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
