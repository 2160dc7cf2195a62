package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/layout_chart_landscape_bar.xml: its root view only. */
public class LayoutChartLandscapeBarBindingImpl extends TaggedRootBinding {
    public LayoutChartLandscapeBarBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
