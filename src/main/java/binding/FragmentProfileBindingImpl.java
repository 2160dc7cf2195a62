package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of fragment_profile, built by the app's mapper; databinding.ProfileBinding is what the screens using the layout read. */
public class FragmentProfileBindingImpl extends databinding.ProfileBindingImpl {
    public FragmentProfileBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
