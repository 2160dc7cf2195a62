package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_transactiondetail.xml: its root view only. */
public class FragmentTransactiondetailBindingImpl extends TaggedRootBinding {
    public FragmentTransactiondetailBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
