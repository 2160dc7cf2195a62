package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_rate_alert_pair.xml: its root view only. */
public class RowRateAlertPairBindingImpl extends TaggedRootBinding {
    public RowRateAlertPairBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
