package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_merged_order_empty_state.xml: its root view only. */
public class FragmentMergedOrderEmptyStateBindingImpl extends TaggedRootBinding {
    public FragmentMergedOrderEmptyStateBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
