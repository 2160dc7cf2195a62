package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_action_coin.xml: its root view only. */
public class ItemActionCoinBindingImpl extends TaggedRootBinding {
    public ItemActionCoinBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
