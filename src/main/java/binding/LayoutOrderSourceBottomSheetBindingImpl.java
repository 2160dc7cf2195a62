package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_source_bottom_sheet.xml: its root view only. */
public class LayoutOrderSourceBottomSheetBindingImpl extends TaggedRootBinding {
    public LayoutOrderSourceBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
