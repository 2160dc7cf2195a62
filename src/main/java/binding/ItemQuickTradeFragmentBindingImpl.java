package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_quick_trade_fragment.xml: its root view only. */
public class ItemQuickTradeFragmentBindingImpl extends TaggedRootBinding {
    public ItemQuickTradeFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
