package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/tabs_qt_more.xml: its root view only. */
public class TabsQtMoreBindingImpl extends TaggedRootBinding {
    public TabsQtMoreBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
