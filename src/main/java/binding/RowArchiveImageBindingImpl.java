package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_archive_image.xml: its root view only. */
public class RowArchiveImageBindingImpl extends TaggedRootBinding {
    public RowArchiveImageBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
