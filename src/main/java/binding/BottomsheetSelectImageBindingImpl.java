package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/bottomsheet_select_image.xml: its root view only. */
public class BottomsheetSelectImageBindingImpl extends TaggedRootBinding {
    public BottomsheetSelectImageBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
