package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_verification_otp.xml: its root view only. */
public class DialogVerificationOtpBindingImpl extends TaggedRootBinding {
    public DialogVerificationOtpBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
