package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/instant_coin_menu_alert.xml: its root view only. */
public class InstantCoinMenuAlertBindingImpl extends TaggedRootBinding {
    public InstantCoinMenuAlertBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
