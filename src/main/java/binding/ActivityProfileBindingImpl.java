package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_profile.xml: its root view only. */
public class ActivityProfileBindingImpl extends TaggedRootBinding {
    public ActivityProfileBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
