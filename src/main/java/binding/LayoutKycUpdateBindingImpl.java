package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_kyc_update.xml: its root view only. */
public class LayoutKycUpdateBindingImpl extends TaggedRootBinding {
    public LayoutKycUpdateBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
