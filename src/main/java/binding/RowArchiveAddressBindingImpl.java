package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_archive_address.xml: its root view only. */
public class RowArchiveAddressBindingImpl extends TaggedRootBinding {
    public RowArchiveAddressBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
