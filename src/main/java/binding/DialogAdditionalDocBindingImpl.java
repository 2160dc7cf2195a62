package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_additional_doc.xml: its root view only. */
public class DialogAdditionalDocBindingImpl extends TaggedRootBinding {
    public DialogAdditionalDocBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
