package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_request_kyr.xml: its root view only. */
public class ActivityRequestKyrBindingImpl extends TaggedRootBinding {
    public ActivityRequestKyrBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
