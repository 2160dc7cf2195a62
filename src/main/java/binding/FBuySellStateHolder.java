package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of activity_order_summary, built by the app's mapper; bindings.ActivityOrderSummaryBinding is what the screens using the layout read. */
public class FBuySellStateHolder extends bindings.ActivityOrderSummaryBindingImpl {
    public FBuySellStateHolder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
