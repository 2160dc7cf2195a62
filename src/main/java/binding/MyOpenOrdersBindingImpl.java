package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/my_open_orders.xml: its root view only. */
public class MyOpenOrdersBindingImpl extends TaggedRootBinding {
    public MyOpenOrdersBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
