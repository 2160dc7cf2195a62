package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_chart_horizontal.xml: its root view only. */
public class PositionContent extends TaggedRootBinding {
    public PositionContent(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
