package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_beldenor_bottom_sheet.xml: its root view only. */
public class FragmentTaxnodeBottomSheetBindingImpl extends TaggedRootBinding {
    public FragmentTaxnodeBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
