package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_referral_history_shimmer.xml: its root view only. */
public class ItemReferralHistoryShimmerBindingImpl extends TaggedRootBinding {
    public ItemReferralHistoryShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
