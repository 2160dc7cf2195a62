package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/referral_history_header.xml: its root view only. */
public class ReferralHistoryHeaderBindingImpl extends TaggedRootBinding {
    public ReferralHistoryHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
