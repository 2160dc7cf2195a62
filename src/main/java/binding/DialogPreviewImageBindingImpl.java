package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/dialog_preview_image.xml: its root view only. */
public class DialogPreviewImageBindingImpl extends TaggedRootBinding {
    public DialogPreviewImageBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
