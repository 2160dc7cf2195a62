package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_aadhar_consent.xml: its root view only. */
public class CloseableHandle extends TaggedRootBinding {
    public CloseableHandle(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
