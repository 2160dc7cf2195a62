package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_rate_alerts.xml: its root view only. */
public class RowRateAlertsBindingImpl extends TaggedRootBinding {
    public RowRateAlertsBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
