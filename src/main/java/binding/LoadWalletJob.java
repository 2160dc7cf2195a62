package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_security_center.xml: its root view only. */
public class LoadWalletJob extends TaggedRootBinding {
    public LoadWalletJob(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
