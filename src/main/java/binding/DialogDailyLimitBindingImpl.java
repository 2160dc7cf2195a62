package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_daily_limit.xml: its root view only. */
public class DialogDailyLimitBindingImpl extends TaggedRootBinding {
    public DialogDailyLimitBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
