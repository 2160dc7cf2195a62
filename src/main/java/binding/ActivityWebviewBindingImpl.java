package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_webview.xml: its root view only. */
public class ActivityWebviewBindingImpl extends TaggedRootBinding {
    public ActivityWebviewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
