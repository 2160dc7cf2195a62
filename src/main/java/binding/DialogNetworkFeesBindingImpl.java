package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_network_fees.xml: its root view only. */
public class DialogNetworkFeesBindingImpl extends TaggedRootBinding {
    public DialogNetworkFeesBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
