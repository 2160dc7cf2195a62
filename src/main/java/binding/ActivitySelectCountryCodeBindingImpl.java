package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_select_country_code.xml: its root view only. */
public class ActivitySelectCountryCodeBindingImpl extends TaggedRootBinding {
    public ActivitySelectCountryCodeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
