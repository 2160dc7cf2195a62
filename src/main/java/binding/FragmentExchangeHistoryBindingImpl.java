package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_exchange_history.xml: its root view only. */
public class FragmentExchangeHistoryBindingImpl extends TaggedRootBinding {
    public FragmentExchangeHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
