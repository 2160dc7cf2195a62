package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_fiat_portfolio.xml: its root view only. */
public class ItemFiatPortfolioBindingImpl extends TaggedRootBinding {
    public ItemFiatPortfolioBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
