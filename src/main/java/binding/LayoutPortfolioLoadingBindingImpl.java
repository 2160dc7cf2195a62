package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_portfolio_loading.xml: its root view only. */
public class LayoutPortfolioLoadingBindingImpl extends TaggedRootBinding {
    public LayoutPortfolioLoadingBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
