package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_quick_trade_fees.xml: its root view only. */
public class DialogQuickTradeFeesBindingImpl extends TaggedRootBinding {
    public DialogQuickTradeFeesBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
