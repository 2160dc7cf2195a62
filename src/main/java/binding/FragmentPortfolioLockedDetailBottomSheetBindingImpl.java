/*
 * Adds nothing to TaggedRootBinding but a constructor that forwards both arguments to it.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio_locked_detail_bottom_sheet.xml: its root view only. */
public class FragmentPortfolioLockedDetailBottomSheetBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioLockedDetailBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The arguments are swapped here: the superclass expects the component before the root
        // view.
        super(bindingComponent, root);
    }
}
