package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_order_settlement.xml: its root view only. */
public class RowOrderSettlementBindingImpl extends TaggedRootBinding {
    public RowOrderSettlementBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
