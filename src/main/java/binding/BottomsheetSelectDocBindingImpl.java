package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/bottomsheet_select_doc.xml: its root view only. */
public class BottomsheetSelectDocBindingImpl extends TaggedRootBinding {
    public BottomsheetSelectDocBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
