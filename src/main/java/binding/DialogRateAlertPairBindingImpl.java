package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_rate_alert_pair.xml: its root view only. */
public class DialogRateAlertPairBindingImpl extends TaggedRootBinding {
    public DialogRateAlertPairBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
