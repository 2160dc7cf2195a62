package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_referral_history.xml: its root view only. */
public class ActivityReferralHistoryBindingImpl extends TaggedRootBinding {
    public ActivityReferralHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
