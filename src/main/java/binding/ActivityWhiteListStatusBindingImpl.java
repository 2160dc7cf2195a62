package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_white_list_status.xml: its root view only. */
public class ActivityWhiteListStatusBindingImpl extends TaggedRootBinding {
    public ActivityWhiteListStatusBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
