package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_header.xml: its root view only. */
public class LayoutOrderHeaderBindingImpl extends TaggedRootBinding {
    public LayoutOrderHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
