package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_exchange_fees.xml: its root view only. */
public class DialogExchangeFeesBindingImpl extends TaggedRootBinding {
    public DialogExchangeFeesBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
