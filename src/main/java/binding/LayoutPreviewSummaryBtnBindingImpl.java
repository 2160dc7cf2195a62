package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_preview_summary_btn.xml: its root view only. */
public class LayoutPreviewSummaryBtnBindingImpl extends TaggedRootBinding {
    public LayoutPreviewSummaryBtnBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
