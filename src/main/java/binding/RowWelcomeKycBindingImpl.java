package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_welcome_kyc.xml: its root view only. */
public class RowWelcomeKycBindingImpl extends TaggedRootBinding {
    public RowWelcomeKycBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
