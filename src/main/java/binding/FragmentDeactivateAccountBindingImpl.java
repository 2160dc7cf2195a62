package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_deactivate_account.xml: its root view only. */
public class FragmentDeactivateAccountBindingImpl extends TaggedRootBinding {
    public FragmentDeactivateAccountBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
