package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_instant_buy_sell.xml: its root view only. */
public class ActivityInstantBuySellBindingImpl extends TaggedRootBinding {
    public ActivityInstantBuySellBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
