package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/progress_bottom.xml: its root view only. */
public class ProgressBottomBindingImpl extends TaggedRootBinding {
    public ProgressBottomBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
