package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_portfolio_history.xml: its root view only. */
public class ActivityPortfolioHistoryBindingImpl extends TaggedRootBinding {
    public ActivityPortfolioHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
