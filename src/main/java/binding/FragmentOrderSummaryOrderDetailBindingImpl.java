package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_order_summary_order_detail.xml: its root view only. */
public class FragmentOrderSummaryOrderDetailBindingImpl extends TaggedRootBinding {
    public FragmentOrderSummaryOrderDetailBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
