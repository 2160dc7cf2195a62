package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/tab_filter_custom.xml: its root view only. */
public class TabFilterCustomBindingImpl extends TaggedRootBinding {
    public TabFilterCustomBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
