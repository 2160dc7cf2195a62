package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_notification.xml: its root view only. */
public class ActivityNotificationBindingImpl extends TaggedRootBinding {
    public ActivityNotificationBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
