package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_referral_new.xml: its root view only. */
public class ActivityReferralNewBindingImpl extends TaggedRootBinding {
    public ActivityReferralNewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
