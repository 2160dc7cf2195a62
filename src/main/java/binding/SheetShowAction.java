package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_history.xml: its root view only. */
public class SheetShowAction extends TaggedRootBinding {
    public SheetShowAction(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
