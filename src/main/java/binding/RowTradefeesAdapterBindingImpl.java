package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_tradefees_adapter.xml: its root view only. */
public class RowTradefeesAdapterBindingImpl extends TaggedRootBinding {
    public RowTradefeesAdapterBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
