package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_accountblock.xml: its root view only. */
public class FocusCallbackLambda extends TaggedRootBinding {
    public FocusCallbackLambda(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
