package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_bank_not_added.xml: its root view only. */
public class LayoutBankNotAddedBindingImpl extends TaggedRootBinding {
    public LayoutBankNotAddedBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
