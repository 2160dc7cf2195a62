package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_order_filter_options.xml: its root view only. */
public class LayoutOrderFilterOptionsBindingImpl extends TaggedRootBinding {
    public LayoutOrderFilterOptionsBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
