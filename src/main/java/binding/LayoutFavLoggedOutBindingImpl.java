package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_fav_logged_out.xml: its root view only. */
public class LayoutFavLoggedOutBindingImpl extends TaggedRootBinding {
    public LayoutFavLoggedOutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
