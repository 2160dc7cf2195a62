package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_lend.xml: its root view only. */
public class ViewCache extends TaggedRootBinding {
    public ViewCache(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
