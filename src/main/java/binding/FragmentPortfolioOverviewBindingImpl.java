package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio_overview.xml: its root view only. */
public class FragmentPortfolioOverviewBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioOverviewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
