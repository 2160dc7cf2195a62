package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/no_search_layout.xml: its root view only. */
public class NoSearchLayoutBindingImpl extends TaggedRootBinding {
    public NoSearchLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
