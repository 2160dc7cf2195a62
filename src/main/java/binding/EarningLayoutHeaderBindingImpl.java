package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/earning_layout_header.xml: its root view only. */
public class EarningLayoutHeaderBindingImpl extends TaggedRootBinding {
    public EarningLayoutHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
