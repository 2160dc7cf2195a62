package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_verifyotp.xml: its root view only. */
public class ActivityVerifyotpBindingImpl extends TaggedRootBinding {
    public ActivityVerifyotpBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
