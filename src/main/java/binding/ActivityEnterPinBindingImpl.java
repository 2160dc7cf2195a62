package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of activity_enter_pin, built by the app's mapper; bindings.ActivityEnterPinBinding is what the screens using the layout read. */
public class ActivityEnterPinBindingImpl extends bindings.ActivityEnterPinBindingImpl {
    public ActivityEnterPinBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
