package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/listfooterloadmore.xml: its root view only. */
public class ListfooterloadmoreBindingImpl extends TaggedRootBinding {
    public ListfooterloadmoreBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
