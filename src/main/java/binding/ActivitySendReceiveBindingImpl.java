package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_send_receive.xml: its root view only. */
public class ActivitySendReceiveBindingImpl extends TaggedRootBinding {
    public ActivitySendReceiveBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
