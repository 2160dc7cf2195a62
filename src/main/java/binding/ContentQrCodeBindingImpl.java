package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/content_qr_code.xml: its root view only. */
public class ContentQrCodeBindingImpl extends TaggedRootBinding {
    public ContentQrCodeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
