package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_send_address.xml: its root view only. */
public class FragmentSendAddressBindingImpl extends TaggedRootBinding {
    public FragmentSendAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
