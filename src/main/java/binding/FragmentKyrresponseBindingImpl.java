package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_kyrresponse.xml: its root view only. */
public class FragmentKyrresponseBindingImpl extends TaggedRootBinding {
    public FragmentKyrresponseBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
