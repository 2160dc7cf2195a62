package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/custom_kyc_global_tab.xml: its root view only. */
public class CustomKycGlobalTabBindingImpl extends TaggedRootBinding {
    public CustomKycGlobalTabBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
