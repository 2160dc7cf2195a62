package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/instant_context_alert.xml: its root view only. */
public class InstantContextAlertBindingImpl extends TaggedRootBinding {
    public InstantContextAlertBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
