package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_kyc_tab.xml: its root view only. */
public class FragmentKycTabBindingImpl extends TaggedRootBinding {
    public FragmentKycTabBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
