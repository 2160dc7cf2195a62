package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio_detail_bottom_sheet.xml: its root view only. */
public class FragmentPortfolioDetailBottomSheetBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioDetailBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
