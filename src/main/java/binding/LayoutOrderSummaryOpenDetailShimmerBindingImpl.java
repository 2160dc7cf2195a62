package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_summary_open_detail_shimmer.xml: its root view only. */
public class LayoutOrderSummaryOpenDetailShimmerBindingImpl extends TaggedRootBinding {
    public LayoutOrderSummaryOpenDetailShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
