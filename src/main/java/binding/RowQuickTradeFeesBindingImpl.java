package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_quick_trade_fees.xml: its root view only. */
public class RowQuickTradeFeesBindingImpl extends TaggedRootBinding {
    public RowQuickTradeFeesBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
