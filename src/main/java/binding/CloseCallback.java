package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_add_edit_coin_rate_alert.xml: its root view only. */
public class CloseCallback extends TaggedRootBinding {
    public CloseCallback(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
