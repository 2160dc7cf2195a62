package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_help.xml: its root view only. */
public class ActivityHelpBindingImpl extends TaggedRootBinding {
    public ActivityHelpBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
