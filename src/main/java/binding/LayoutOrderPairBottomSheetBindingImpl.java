package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_pair_bottom_sheet.xml: its root view only. */
public class LayoutOrderPairBottomSheetBindingImpl extends TaggedRootBinding {
    public LayoutOrderPairBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
