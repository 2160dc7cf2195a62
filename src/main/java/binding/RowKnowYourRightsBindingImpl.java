package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_know_your_rights.xml: its root view only. */
public class RowKnowYourRightsBindingImpl extends TaggedRootBinding {
    public RowKnowYourRightsBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
