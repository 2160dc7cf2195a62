package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_trade_myorder.xml: its root view only. */
public class RowTradeMyorderBindingImpl extends TaggedRootBinding {
    public RowTradeMyorderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
