package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_order_heder_settlement.xml: its root view only. */
public class RowOrderHederSettlementBindingImpl extends TaggedRootBinding {
    public RowOrderHederSettlementBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
