package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_portfolio_list.xml: its root view only. */
public class ItemPortfolioListBindingImpl extends TaggedRootBinding {
    public ItemPortfolioListBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
