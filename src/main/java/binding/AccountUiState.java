package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of activity_earnings, built by the app's mapper; databinding.EarningsBinding is what the screens using the layout read. */
public class AccountUiState extends databinding.EarningsBindingImpl {
    public AccountUiState(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
