/*
 * Declares no fields or logic of its own; all construction is left to TaggedRootBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_portfolio_coin_data_unavailable_bottom_sheet.xml: its root view only. */
public class FragmentPortfolioCoinDataUnavailableBottomSheetBindingImpl extends TaggedRootBinding {
    public FragmentPortfolioCoinDataUnavailableBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The superclass takes the component first and the root second, the reverse of this
        // constructor's order.
        super(bindingComponent, root);
    }
}
