package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of activity_brave_rewards, built by the app's mapper; databinding.AccountScreenState is what the screens using the layout read. */
public class OrderType extends databinding.AccountScreenStateImpl {
    public OrderType(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
