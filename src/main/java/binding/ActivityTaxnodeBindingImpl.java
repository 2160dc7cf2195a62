package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of activity_beldenor, built by the app's mapper; databinding.ActivityTaxnodeBinding is what the screens using the layout read. */
public class ActivityTaxnodeBindingImpl extends databinding.ActivityTaxnodeBindingImpl {
    public ActivityTaxnodeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
