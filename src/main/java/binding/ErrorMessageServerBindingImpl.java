package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/error_message_server.xml: its root view only. */
public class ErrorMessageServerBindingImpl extends TaggedRootBinding {
    public ErrorMessageServerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
