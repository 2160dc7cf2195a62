package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_occupation_funds.xml: its root view only. */
public class RowOccupationFundsBindingImpl extends TaggedRootBinding {
    public RowOccupationFundsBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
