package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio_alert_dialog.xml: its root view only. */
public class FragmentPortfolioAlertDialogBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioAlertDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
