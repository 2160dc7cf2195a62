package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_verifymobile_error.xml: its root view only. */
public class ActivityVerifymobileErrorBindingImpl extends TaggedRootBinding {
    public ActivityVerifymobileErrorBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
