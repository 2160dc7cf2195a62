package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_country_selection.xml: its root view only. */
public class AccountViewModel extends TaggedRootBinding {
    public AccountViewModel(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
