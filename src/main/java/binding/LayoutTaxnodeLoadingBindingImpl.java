package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_beldenor_loading.xml: its root view only. */
public class LayoutTaxnodeLoadingBindingImpl extends TaggedRootBinding {
    public LayoutTaxnodeLoadingBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
