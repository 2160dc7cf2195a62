package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_kyc_uploaded.xml: its root view only. */
public class DialogKycUploadedBindingImpl extends TaggedRootBinding {
    public DialogKycUploadedBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
