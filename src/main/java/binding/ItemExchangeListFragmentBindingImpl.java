package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_exchange_list_fragment.xml: its root view only. */
public class ItemExchangeListFragmentBindingImpl extends TaggedRootBinding {
    public ItemExchangeListFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
