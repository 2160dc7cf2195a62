package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_filled_amount_info_bottom_sheet.xml: its root view only. */
public class FragmentFilledAmountInfoBottomSheetBindingImpl extends TaggedRootBinding {
    public FragmentFilledAmountInfoBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
