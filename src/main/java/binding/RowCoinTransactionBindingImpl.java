package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_coin_transaction.xml: its root view only. */
public class RowCoinTransactionBindingImpl extends TaggedRootBinding {
    public RowCoinTransactionBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
