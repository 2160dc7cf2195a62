package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_create_send_address.xml: its root view only. */
public class FragmentCreateSendAddressBindingImpl extends TaggedRootBinding {
    public FragmentCreateSendAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
