package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_chart_button.xml: its root view only. */
public class LayoutChartButtonBindingImpl extends TaggedRootBinding {
    public LayoutChartButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
