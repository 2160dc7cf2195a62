package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/pop_up_window_more.xml: its root view only. */
public class PopUpWindowMoreBindingImpl extends TaggedRootBinding {
    public PopUpWindowMoreBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
