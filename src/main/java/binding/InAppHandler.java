package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_xpress_coin_bottom.xml: its root view only. */
public class InAppHandler extends TaggedRootBinding {
    public InAppHandler(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
