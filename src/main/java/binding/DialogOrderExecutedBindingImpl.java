package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_order_executed.xml: its root view only. */
public class DialogOrderExecutedBindingImpl extends TaggedRootBinding {
    public DialogOrderExecutedBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
