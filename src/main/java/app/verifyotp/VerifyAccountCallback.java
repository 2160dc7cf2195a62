/*
 * Handles the server's reply to the SMS code sent by VerifyOtpPresenter.requestSmsVerification. It
 * hides loading, reports non-success codes to analytics, then routes the view: a retry error, the
 * blocked screen, a failure message, or PIN entry or setup. On success it resets the password
 * attempt count, saves the completion token and sends "otp-success". It writes the presenter's
 * shared shouldRetry flag, which decides at the end whether the failure message and
 * onVerificationFailed are shown. Every view call is guarded by isViewAttached.
 */
package app.verifyotp;

import prefs.PreferenceStore;
import logging.ErrorLogger;

import observers.ApiResponseObserver;

import android.text.TextUtils;

import java.util.HashMap;

import common.StringUtils;

import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.models.RalreVikEvent;
import ralrevik.application.data.remote.apimanager.AnalyticsProvider;
import ralrevik.application.data.remote.apimanager.PinRequestType;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode;

public final class VerifyAccountCallback extends ApiResponseObserver<ReturnVerifyCode> {
    /**
     * requestType is passed on to navigateToSetupPin. The two codes are read only to choose the
     * otp-success provider label.
     */
    public final int requestType;
    public final VerifyOtpPresenter presenter;
    public final String ralreVikCode;
    public final String firebaseCode;

    public VerifyAccountCallback(VerifyOtpPresenter presenter,
                                 int requestType,
                                 String ralreVikCode,
                                 String firebaseCode) {
        super();
        this.presenter = presenter;
        this.requestType = requestType;
        this.ralreVikCode = ralreVikCode;
        this.firebaseCode = firebaseCode;
    }

    @Override
    public void onSuccess(ReturnVerifyCode response) {
        if (presenter.isViewAttached()) {
            ((VerifyOtpView) presenter.mvpView).hideLoading();
        }
        // Reset first, so a failure left from an earlier call cannot trigger the message at the
        // end. Only the plain non-success branch sets it again.
        presenter.shouldRetry = false;
        try {
            String message;

            if (response != null) {
                // Any non-success code, 2018 included, goes to trackOtpFail with the endpoint and
                // the server's err before the branches run. A null reply skips this step.
                if (response.returncode == 2018 || response.returncode != ResponseCode.Success.getValue()) {
                    boolean isDebug = StringUtils.isDebug;
                    AnalyticsTracker.trackOtpFail(response.returncode, "/verifyaccountcode", response.err,
                            PinRequestType.GetAccount.getString());
                }
            }

            // null is tested first so no later branch reads fields of a missing reply. null and
            // 2018 both show the retry error and return before the shouldRetry check.
            if (response == null) {
                if (presenter.isViewAttached()) ((VerifyOtpView) presenter.mvpView).showTryAgainError();
                return;
            } else if (response.returncode == 2018) {
                if (presenter.isViewAttached()) ((VerifyOtpView) presenter.mvpView).showTryAgainError();
                return;
            } else if (response.returncode == ResponseCode.AccountBlocked.getValue()) {
                // AccountBlocked is matched ahead of the general non-success branch. It saves the
                // server's blocked flag and opens the blocked screen without setting shouldRetry.
                PreferenceStore.putBoolean("IsAccountBlock", response.blocked);
                if (presenter.isViewAttached()) {
                    ((VerifyOtpView) presenter.mvpView).showAccountBlocked(response.blockReason, false);
                }
                message = "";
            } else if (response.returncode != ResponseCode.Success.getValue()) {
                // Any other non-success code counts as retryable. The server's err becomes the
                // message shown with onVerificationFailed below.
                presenter.shouldRetry = true;
                message = response.err;
            } else {
                // Success: the attempt count goes back to "0" and the completion token is saved
                // under prefVerificationCompleteToken.
                PreferenceStore.putString("prefPasswordAttemptCount", "0");
                PreferenceStore.putString("prefVerificationCompleteToken",  response.VerificationCompleteToken);
                // Sets the provider label on "otp-success". Only firebaseCode set gives
                // "firebase", and only ralreVikCode set gives the other label. Both or neither set
                // sends no event.
                if (TextUtils.isEmpty(ralreVikCode) && !TextUtils.isEmpty(firebaseCode)) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("provider", "firebase");
                    AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "otp-success", properties));
                } else if (!TextUtils.isEmpty(ralreVikCode) && TextUtils.isEmpty(firebaseCode)) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("provider", "acme");
                    AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "otp-success", properties));
                }

                // Only an "old" account with pinSetup == 1 goes to PIN entry, and only then is
                // accountAge saved. Any other account goes to setup with the caller's requestType.
                // A null accountAge throws here, and the outer catch logs it.
                if (response.accountAge.equals("old") && response.pinSetup == 1) {
                    if (presenter.isViewAttached()) {
                        ((VerifyOtpView) presenter.mvpView).navigateToEnterPin();
                    }
                    // A failure to save accountAge is logged on its own and leaves the navigation
                    // already made in place.
                    try {
                        PreferenceStore.putString("accountAge", response.accountAge);
                    } catch (Exception e) {
                        ErrorLogger.logException(e, "Verify OTP Process", "processVerifyAccountResponse");
                    }
                }
                else
                    {
                    if (presenter.isViewAttached()) {
                        ((VerifyOtpView) presenter.mvpView).navigateToSetupPin(requestType);
                    }
                }
                message = "";
            }
            // Only the retryable branch leaves shouldRetry true, so it is the only one that shows
            // the message and calls onVerificationFailed.
            if (presenter.shouldRetry && presenter.isViewAttached()) {
                ((VerifyOtpView) presenter.mvpView).showMessage(message);
                ((VerifyOtpView) presenter.mvpView).onVerificationFailed();
            }

        } catch (IllegalArgumentException ignored) {
        } catch (Exception e) {
            // IllegalArgumentException is dropped without logging. Other exceptions, such as a
            // null accountAge, are logged under GET_ACCOUNT.
            ErrorLogger.logException(e, "Verify OTP Process", "GET_ACCOUNT");
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no view attached the error is neither shown nor logged. Otherwise loading is hidden
        // and the error is logged, with nothing shown to the user.
        if (presenter.isViewAttached()) {
            ((VerifyOtpView) presenter.mvpView).hideLoading();
        } else
            return;
        ErrorLogger.logError("Verify OTP Process", "verifyAccountCode", e);

    }
}
