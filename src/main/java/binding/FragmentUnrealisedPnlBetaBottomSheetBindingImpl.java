package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_unrealised_pnl_beta_bottom_sheet.xml: its root view only. */
public class FragmentUnrealisedPnlBetaBottomSheetBindingImpl extends TaggedRootBinding {
    public FragmentUnrealisedPnlBetaBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
