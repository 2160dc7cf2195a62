package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_receive_address.xml: its root view only. */
public class RowReceiveAddressBindingImpl extends TaggedRootBinding {
    public RowReceiveAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
