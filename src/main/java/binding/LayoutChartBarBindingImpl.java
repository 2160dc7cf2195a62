package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_chart_bar.xml: its root view only. */
public class LayoutChartBarBindingImpl extends TaggedRootBinding {
    public LayoutChartBarBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
