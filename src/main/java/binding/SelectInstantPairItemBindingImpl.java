package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/select_instant_pair_item.xml: its root view only. */
public class SelectInstantPairItemBindingImpl extends TaggedRootBinding {
    public SelectInstantPairItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
