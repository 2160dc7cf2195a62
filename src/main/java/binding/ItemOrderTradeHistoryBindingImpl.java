package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_order_trade_history.xml: its root view only. */
public class ItemOrderTradeHistoryBindingImpl extends TaggedRootBinding {
    public ItemOrderTradeHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
