package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_daterange_bottom_sheet.xml: its root view only. */
public class LayoutOrderDaterangeBottomSheetBindingImpl extends TaggedRootBinding {
    public LayoutOrderDaterangeBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
