package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_support_center.xml: its root view only. */
public class ActivitySupportCenterBindingImpl extends TaggedRootBinding {
    public ActivitySupportCenterBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
