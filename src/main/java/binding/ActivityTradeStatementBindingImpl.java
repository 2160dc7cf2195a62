package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_trade_statement.xml: its root view only. */
public class ActivityTradeStatementBindingImpl extends TaggedRootBinding {
    public ActivityTradeStatementBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
