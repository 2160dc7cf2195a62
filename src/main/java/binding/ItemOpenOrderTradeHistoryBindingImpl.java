package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_open_order_trade_history.xml: its root view only. */
public class ItemOpenOrderTradeHistoryBindingImpl extends TaggedRootBinding {
    public ItemOpenOrderTradeHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
