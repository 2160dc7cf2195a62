package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_upload_doc.xml: its root view only. */
public class RowUploadDocBindingImpl extends TaggedRootBinding {
    public RowUploadDocBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
