package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_home.xml: its root view only. */
public class FragmentHomeBindingImpl extends TaggedRootBinding {
    public FragmentHomeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
