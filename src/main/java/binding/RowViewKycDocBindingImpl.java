package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/row_view_kyc_doc.xml: its root view only. */
public class RowViewKycDocBindingImpl extends TaggedRootBinding {
    public RowViewKycDocBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
