/*
 * Only forwards its root view and component to TaggedRootBinding, with no fields or methods of its
 * own.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio_quantity_bottom_sheet_dialog.xml: its root view only. */
public class FragmentPortfolioQuantityBottomSheetDialogBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioQuantityBottomSheetDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The order flips to component then root, because that is the superclass constructor's
        // order.
        super(bindingComponent, root);
    }
}
