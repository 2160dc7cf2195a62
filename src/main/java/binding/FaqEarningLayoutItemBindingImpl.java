package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/faq_earning_layout_item.xml: its root view only. */
public class FaqEarningLayoutItemBindingImpl extends TaggedRootBinding {
    public FaqEarningLayoutItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
