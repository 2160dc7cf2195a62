package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_order_open_order.xml: its root view only. */
public class FragmentOrderOpenOrderBindingImpl extends TaggedRootBinding {
    public FragmentOrderOpenOrderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
