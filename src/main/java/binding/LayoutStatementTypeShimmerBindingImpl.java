package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_statement_type_shimmer.xml: its root view only. */
public class LayoutStatementTypeShimmerBindingImpl extends TaggedRootBinding {
    public LayoutStatementTypeShimmerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
