package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_splash.xml: its root view only. */
public class ActivitySplashBindingImpl extends TaggedRootBinding {
    public ActivitySplashBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
