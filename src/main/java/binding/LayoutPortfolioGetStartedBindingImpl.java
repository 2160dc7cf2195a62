package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_portfolio_get_started.xml: its root view only. */
public class LayoutPortfolioGetStartedBindingImpl extends TaggedRootBinding {
    public LayoutPortfolioGetStartedBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
