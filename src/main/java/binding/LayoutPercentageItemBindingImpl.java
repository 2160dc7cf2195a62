package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_percentage_item.xml: its root view only. */
public class LayoutPercentageItemBindingImpl extends TaggedRootBinding {
    public LayoutPercentageItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
