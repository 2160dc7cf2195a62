package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_status_bottom_sheet.xml: its root view only. */
public class LayoutOrderStatusBottomSheetBindingImpl extends TaggedRootBinding {
    public LayoutOrderStatusBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
