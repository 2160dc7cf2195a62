package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_order_home.xml: its root view only. */
public class FragmentOrderHomeBindingImpl extends TaggedRootBinding {
    public FragmentOrderHomeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
