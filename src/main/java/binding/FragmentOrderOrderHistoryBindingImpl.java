package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_order_order_history.xml: its root view only. */
public class FragmentOrderOrderHistoryBindingImpl extends TaggedRootBinding {
    public FragmentOrderOrderHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
