package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_order_settelment.xml: its root view only. */
public class DialogOrderSettelmentBindingImpl extends TaggedRootBinding {
    public DialogOrderSettelmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
