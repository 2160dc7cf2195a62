package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/cancel_open_order_botton_sheet.xml: its root view only. */
public class CancelOpenOrderBottonSheetBindingImpl extends TaggedRootBinding {
    public CancelOpenOrderBottonSheetBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
