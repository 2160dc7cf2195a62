package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/header_settlement.xml: its root view only. */
public class HeaderSettlementBindingImpl extends TaggedRootBinding {
    public HeaderSettlementBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
