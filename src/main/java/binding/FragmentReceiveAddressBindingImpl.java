package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_receive_address.xml: its root view only. */
public class FragmentReceiveAddressBindingImpl extends TaggedRootBinding {
    public FragmentReceiveAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
