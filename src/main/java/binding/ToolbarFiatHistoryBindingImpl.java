package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/toolbar_fiat_history.xml: its root view only. */
public class ToolbarFiatHistoryBindingImpl extends TaggedRootBinding {
    public ToolbarFiatHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
