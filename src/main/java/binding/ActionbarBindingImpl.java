package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/actionbar.xml: its root view only. */
public class ActionbarBindingImpl extends TaggedRootBinding {
    public ActionbarBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
