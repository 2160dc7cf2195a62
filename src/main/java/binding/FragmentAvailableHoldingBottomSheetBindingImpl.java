package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_available_holding_bottom_sheet.xml: its root view only. */
public class FragmentAvailableHoldingBottomSheetBindingImpl extends TaggedRootBinding {
    public FragmentAvailableHoldingBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
