package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_select_currency.xml: its root view only. */
public class TestInAppSessionStartTask extends TaggedRootBinding {
    public TestInAppSessionStartTask(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
