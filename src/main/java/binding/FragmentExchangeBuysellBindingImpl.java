package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_exchange_buysell.xml: its root view only. */
public class FragmentExchangeBuysellBindingImpl extends TaggedRootBinding {
    public FragmentExchangeBuysellBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
