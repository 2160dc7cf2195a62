package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_createreceive_address.xml: its root view only. */
public class FragmentCreatereceiveAddressBindingImpl extends TaggedRootBinding {
    public FragmentCreatereceiveAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
