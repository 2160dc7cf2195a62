package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_detail_history.xml: its root view only. */
public class ActivityDetailHistoryBindingImpl extends TaggedRootBinding {
    public ActivityDetailHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
