package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_statement_type_item.xml: its root view only. */
public class LayoutStatementTypeItemBindingImpl extends TaggedRootBinding {
    public LayoutStatementTypeItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
