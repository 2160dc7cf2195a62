package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_coin_trans.xml: its root view only. */
public class FragmentCoinTransBindingImpl extends TaggedRootBinding {
    public FragmentCoinTransBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
