package listeners;

import android.view.View;

/**
 * The click callback of the app's data-bound headers and option sheets: a header layout's
 * {@code listener} variable routes its buttons' clicks (back, close, ...) to
 * {@link #onButtonClick(View)}, and the screen switches on the clicked view's id. An option sheet
 * (app.kyc.occupation.OptionsBottomSheet) reports the picked option's number through
 * {@link #onButtonClick(int)} instead.
 */
public interface ButtonClickListener {

    void onButtonClick(View view);

    /**
     * The option picked in an option sheet (1, 2, ...). Screens that open no option sheet never
     * receive one, so they need not handle it.
     */
    default void onButtonClick(int option) {
    }
}
