package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_instant_reset_pin.xml: its root view only. */
public class ActivityInstantResetPinBindingImpl extends TaggedRootBinding {
    public ActivityInstantResetPinBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
