package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_deactivate_account_reason.xml: its root view only. */
public class FragmentDeactivateAccountReasonBindingImpl extends TaggedRootBinding {
    public FragmentDeactivateAccountReasonBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
