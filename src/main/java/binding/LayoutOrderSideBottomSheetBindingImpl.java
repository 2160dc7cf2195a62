package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_side_bottom_sheet.xml: its root view only. */
public class LayoutOrderSideBottomSheetBindingImpl extends TaggedRootBinding {
    public LayoutOrderSideBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
