package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/view_ralrevik_snackbar.xml: its root view only. */
public class ViewAppSnackbarBindingImpl extends TaggedRootBinding {
    public ViewAppSnackbarBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
