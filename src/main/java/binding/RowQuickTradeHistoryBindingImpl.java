package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_quick_trade_history.xml: its root view only. */
public class RowQuickTradeHistoryBindingImpl extends TaggedRootBinding {
    public RowQuickTradeHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
