package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_my_order.xml: its root view only. */
public class FragmentMyOrderBindingImpl extends TaggedRootBinding {
    public FragmentMyOrderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
