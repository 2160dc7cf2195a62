package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_qt_buy_sell_bottom.xml: its root view only. */
public class DialogQtBuySellBottomBindingImpl extends TaggedRootBinding {
    public DialogQtBuySellBottomBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
