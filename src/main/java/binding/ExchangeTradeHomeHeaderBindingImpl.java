package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/exchange_trade_home_header.xml: its root view only. */
public class ExchangeTradeHomeHeaderBindingImpl extends TaggedRootBinding {
    public ExchangeTradeHomeHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
