package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_rate_alert_list.xml: its root view only. */
public class ActivityRateAlertListBindingImpl extends TaggedRootBinding {
    public ActivityRateAlertListBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
