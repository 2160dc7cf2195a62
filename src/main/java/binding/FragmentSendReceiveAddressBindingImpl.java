package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_send_receive_address.xml: its root view only. */
public class FragmentSendReceiveAddressBindingImpl extends TaggedRootBinding {
    public FragmentSendReceiveAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
