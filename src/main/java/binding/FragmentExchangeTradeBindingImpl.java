package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_exchange_trade.xml: its root view only. */
public class FragmentExchangeTradeBindingImpl extends TaggedRootBinding {
    public FragmentExchangeTradeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
