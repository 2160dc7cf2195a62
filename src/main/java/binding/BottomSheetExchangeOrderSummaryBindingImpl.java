package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/bottom_sheet_exchange_order_summary.xml: its root view only. */
public class BottomSheetExchangeOrderSummaryBindingImpl extends TaggedRootBinding {
    public BottomSheetExchangeOrderSummaryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
