package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio_coins.xml: its root view only. */
public class FragmentPortfolioCoinsBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioCoinsBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
