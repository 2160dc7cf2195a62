package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio.xml: its root view only. */
public class FragmentPortfolioBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
