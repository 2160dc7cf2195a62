package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_main.xml: its root view only. */
public class SheetValue extends TaggedRootBinding {
    public SheetValue(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
