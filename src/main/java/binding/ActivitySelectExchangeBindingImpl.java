package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_select_exchange.xml: its root view only. */
public class ActivitySelectExchangeBindingImpl extends TaggedRootBinding {
    public ActivitySelectExchangeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
