package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_aboutus.xml: its root view only. */
public class FormScreen extends TaggedRootBinding {
    public FormScreen(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
