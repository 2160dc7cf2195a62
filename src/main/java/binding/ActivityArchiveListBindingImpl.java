package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_archive_list.xml: its root view only. */
public class ActivityArchiveListBindingImpl extends TaggedRootBinding {
    public ActivityArchiveListBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
