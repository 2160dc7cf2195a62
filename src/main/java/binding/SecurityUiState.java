package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_confirm_verified.xml: its root view only. */
public class SecurityUiState extends TaggedRootBinding {
    public SecurityUiState(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
