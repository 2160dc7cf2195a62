package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_white_list_status.xml: its root view only. */
public class FragmentWhiteListStatusBindingImpl extends TaggedRootBinding {
    public FragmentWhiteListStatusBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
