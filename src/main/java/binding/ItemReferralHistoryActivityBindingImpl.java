package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_referral_history_activity.xml: its root view only. */
public class ItemReferralHistoryActivityBindingImpl extends TaggedRootBinding {
    public ItemReferralHistoryActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
