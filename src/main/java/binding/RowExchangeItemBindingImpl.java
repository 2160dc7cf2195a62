package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_exchange_item.xml: its root view only. */
public class RowExchangeItemBindingImpl extends TaggedRootBinding {
    public RowExchangeItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
