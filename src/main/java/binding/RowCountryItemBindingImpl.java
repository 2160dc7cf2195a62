package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_country_item.xml: its root view only. */
public class RowCountryItemBindingImpl extends TaggedRootBinding {
    public RowCountryItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
