package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_coin_fiat_adapter.xml: its root view only. */
public class ItemCoinFiatAdapterBindingImpl extends TaggedRootBinding {
    public ItemCoinFiatAdapterBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
