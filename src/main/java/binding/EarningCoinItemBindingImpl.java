package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/earning_coin_item.xml: its root view only. */
public class EarningCoinItemBindingImpl extends TaggedRootBinding {
    public EarningCoinItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
