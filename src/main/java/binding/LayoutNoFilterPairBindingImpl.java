package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_no_filter_pair.xml: its root view only. */
public class LayoutNoFilterPairBindingImpl extends TaggedRootBinding {
    public LayoutNoFilterPairBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
