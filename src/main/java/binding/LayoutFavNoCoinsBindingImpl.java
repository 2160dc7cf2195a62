package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_fav_no_coins.xml: its root view only. */
public class LayoutFavNoCoinsBindingImpl extends TaggedRootBinding {
    public LayoutFavNoCoinsBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
