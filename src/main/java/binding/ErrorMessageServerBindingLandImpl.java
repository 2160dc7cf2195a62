package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout-land/error_message_server.xml: its root view only. */
public class ErrorMessageServerBindingLandImpl extends TaggedRootBinding {
    public ErrorMessageServerBindingLandImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
