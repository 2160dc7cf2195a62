package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/item_portfolio_history_list.xml: its root view only. */
public class ItemPortfolioHistoryListBindingImpl extends TaggedRootBinding {
    public ItemPortfolioHistoryListBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
