package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/pop_up_chart_duration.xml: its root view only. */
public class PopUpChartDurationBindingImpl extends TaggedRootBinding {
    public PopUpChartDurationBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
