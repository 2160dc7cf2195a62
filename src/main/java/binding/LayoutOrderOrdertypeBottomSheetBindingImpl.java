package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_ordertype_bottom_sheet.xml: its root view only. */
public class LayoutOrderOrdertypeBottomSheetBindingImpl extends TaggedRootBinding {
    public LayoutOrderOrdertypeBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
