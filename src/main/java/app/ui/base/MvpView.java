package app.ui.base;

/**
 * What a presenter asks of its screen whatever the screen is: the progress indicator, a message,
 * and the outcomes that every request can have (try again, unknown phone, session over).
 * BaseActivity implements them all.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    boolean isLoading();

    void showMessage(String message);

    void showTryAgainError();

    void onInvalidPhoneHash();

    void onSessionExpired();
}
