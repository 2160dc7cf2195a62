package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_account.xml: its root view only. */
public class ChartSettings extends TaggedRootBinding {
    public ChartSettings(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
