package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_fees_adapter.xml: its root view only. */
public class RowFeesAdapterBindingImpl extends TaggedRootBinding {
    public RowFeesAdapterBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
