package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_portfolio_quick_options.xml: its root view only. */
public class LayoutPortfolioQuickOptionsBindingImpl extends TaggedRootBinding {
    public LayoutPortfolioQuickOptionsBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
