package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_select_instant_pair.xml: its root view only. */
public class FBuySellViewModel extends TaggedRootBinding {
    public FBuySellViewModel(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
