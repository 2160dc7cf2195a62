package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_trade_statement_loading.xml: its root view only. */
public class DialogTradeStatementLoadingBindingImpl extends TaggedRootBinding {
    public DialogTradeStatementLoadingBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
