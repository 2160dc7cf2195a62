package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_referral_limit.xml: its root view only. */
public class DialogReferralLimitBindingImpl extends TaggedRootBinding {
    public DialogReferralLimitBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
