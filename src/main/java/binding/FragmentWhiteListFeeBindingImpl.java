package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_white_list_fee.xml: its root view only. */
public class FragmentWhiteListFeeBindingImpl extends TaggedRootBinding {
    public FragmentWhiteListFeeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
