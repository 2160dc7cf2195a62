package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_kyr.xml: its root view only. */
public class CampaignRepository extends TaggedRootBinding {
    public CampaignRepository(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
