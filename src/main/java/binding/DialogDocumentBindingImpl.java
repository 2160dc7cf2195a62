package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_document.xml: its root view only. */
public class DialogDocumentBindingImpl extends TaggedRootBinding {
    public DialogDocumentBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
