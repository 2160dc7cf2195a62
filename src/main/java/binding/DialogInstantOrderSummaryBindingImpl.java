package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_instant_order_summary.xml: its root view only. */
public class DialogInstantOrderSummaryBindingImpl extends TaggedRootBinding {
    public DialogInstantOrderSummaryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
