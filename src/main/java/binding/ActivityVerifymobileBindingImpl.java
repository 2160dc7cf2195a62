package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_verifymobile.xml: its root view only. */
public class ActivityVerifymobileBindingImpl extends TaggedRootBinding {
    public ActivityVerifymobileBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
