package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_send_address.xml: its root view only. */
public class RowSendAddressBindingImpl extends TaggedRootBinding {
    public RowSendAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
