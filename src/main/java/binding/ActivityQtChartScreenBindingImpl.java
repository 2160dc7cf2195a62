package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_qt_chart_screen.xml: its root view only. */
public class ActivityQtChartScreenBindingImpl extends TaggedRootBinding {
    public ActivityQtChartScreenBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
