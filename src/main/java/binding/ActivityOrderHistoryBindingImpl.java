package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_order_history.xml: its root view only. */
public class ActivityOrderHistoryBindingImpl extends TaggedRootBinding {
    public ActivityOrderHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
