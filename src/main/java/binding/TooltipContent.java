package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_archive_address.xml: its root view only. */
public class TooltipContent extends TaggedRootBinding {
    public TooltipContent(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
