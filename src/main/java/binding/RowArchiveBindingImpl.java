package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_archive.xml: its root view only. */
public class RowArchiveBindingImpl extends TaggedRootBinding {
    public RowArchiveBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
