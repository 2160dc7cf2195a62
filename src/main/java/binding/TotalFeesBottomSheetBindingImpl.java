package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/total_fees_bottom_sheet.xml: its root view only. */
public class TotalFeesBottomSheetBindingImpl extends TaggedRootBinding {
    public TotalFeesBottomSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
