package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/earning_popup_dialog.xml: its root view only. */
public class EarningPopupDialogBindingImpl extends TaggedRootBinding {
    public EarningPopupDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
