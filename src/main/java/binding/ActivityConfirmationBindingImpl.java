package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_confirmation.xml: its root view only. */
public class ActivityConfirmationBindingImpl extends TaggedRootBinding {
    public ActivityConfirmationBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
