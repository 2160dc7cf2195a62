package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/bottom_sheet_quick_trade_history.xml: its root view only. */
public class InAppModuleState extends TaggedRootBinding {
    public InAppModuleState(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
