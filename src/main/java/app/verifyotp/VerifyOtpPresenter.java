/*
 * Runs the OTP screen's server calls and turns each reply into view actions. Every public method
 * checks connectivity and builds one request. It then subscribes an observer to an RxObservable
 * run on IoScheduler.IO and observed on the main thread, and adds that observer to
 * compositeDisposable; most methods also show loading. The observers map return codes onto the
 * attached VerifyOtpView, such as PIN entry, setup, change or reset, the blocked screen or
 * messages. They also save tokens and flags in PreferenceStore. shouldRetry is state shared with
 * VerifyAccountCallback and the status check, and it decides whether a failure message appears.
 */
package app.verifyotp;

import prefs.PreferenceStore;
import logging.ErrorLogger;

import crypto.CryptoSdkInit;
import api.ConfirmForgotPinRequest;
import api.SmsSendRequest;
import api.SmsVerifyRequest;
import api.VerificationStatusRequest;
import api.VerifyAccountRequest;

import mainthread.MainThreadScheduler;
import reactive.RxSingle;
import disposables.ApiResponseListener;
import reactive.RxObservable;
import observers.ApiResponseObserver;
import schedulers.IoScheduler;

import outgoing.OutgoingOtpRequest;

import app.ui.base.BasePresenter;

import com.google.firebase.messaging.K_2;

import common.StringUtils;

import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.models.RalreVikEvent;
import ralrevik.application.data.remote.apimanager.ApiResponse;
import ralrevik.application.data.remote.apimanager.AnalyticsProvider;
import ralrevik.application.data.remote.apimanager.PinRequestType;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode;
import ralrevik.application.utils.NetworkUtils;

public final class VerifyOtpPresenter<V extends VerifyOtpView> extends BasePresenter<V> {
    public final CryptoSdkInit apiService;
    /**
     * Cleared at the start of success handling and set only for a retryable non-success code. The
     * same handler then reads it to decide whether showMessage and onVerificationFailed run.
     * VerifyAccountCallback writes it through its presenter reference.
     */
    public boolean shouldRetry;

    public VerifyOtpPresenter() {
        this.apiService = CryptoSdkInit.getInstance();
    }

    /**
     * Checks an OTP for an outgoing transaction. The reply only drives the verify control: Success
     * enables it and clears the stored outgoing restriction flag. Every other outcome shows a
     * message or opens a screen, and disables it.
     */
    public final void verifyOutgoingTransactionOtp(String guid, String otp, String phoneHash) {
        if (isViewAttached()) ((VerifyOtpView) mvpView).showLoading();

        // Offline, no request is built. Loading is hidden and the message is shown straight away.
        if (!NetworkUtils.isConnected()) {
            ((VerifyOtpView) mvpView).hideLoading();
            ((VerifyOtpView) mvpView).showMessage("No Internet Connection");
            return;
        }
        ApiResponseListener apiObservable = compositeDisposable;
        OutgoingOtpRequest request = new OutgoingOtpRequest(guid, otp, phoneHash);
        // subscribeOn puts the request on IoScheduler.IO, and observeOn brings the results back to
        // the main thread, where the observer's view calls have to run. The other methods build
        // the same chain.
        RxSingle compose = new RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.mainThread());

        ApiResponseObserver<ApiResponse> observer = new ApiResponseObserver<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // Loading is hidden before any branch runs. Codes are tested in this order. null
                // and 2018 get a fixed retry text, and URL-not-found, timeout and other-exception
                // show the server's err. Phone hash, session expiry, blocked and Success come
                // next.
                if (isViewAttached()) ((VerifyOtpView) mvpView).hideLoading();
                try {
                    if (apiResponse == null) {
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showMessage("Please try again!");
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (apiResponse.returncode == 2018) {
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showMessage("Please try again!");
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (apiResponse.returncode == ResponseCode.ApiUrlNotfound.getValue()) {
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showMessage(apiResponse.err);
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (apiResponse.returncode == ResponseCode.ConnectionTimeout.getValue()) {
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showMessage(apiResponse.err);
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (apiResponse.returncode == ResponseCode.OtherException.getValue()) {
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showMessage(apiResponse.err);
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (apiResponse.returncode == ResponseCode.InvalidPhoneHash.getValue()) {
                        // The stored hash is cleared whether or not a view is attached. Only the
                        // view calls are guarded.
                        StringUtils.clearPhoneHash();
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).onInvalidPhoneHash();
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (StringUtils.isSessionExpired(apiResponse.returncode)) {
                        // StringUtils.isSessionExpired decides which codes count as expired. This
                        // path clears the session, while confirmForgotPin clears user data on the
                        // same test.
                        StringUtils.clearSession();
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).onSessionExpired();
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (apiResponse.returncode == ResponseCode.AccountBlocked.getValue()) {
                        // The server's blocked flag is saved under IsAccountBlock before the
                        // blocked screen opens with isNavigateToHome false.
                        PreferenceStore.putBoolean("IsAccountBlock", apiResponse.blocked);
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showAccountBlocked(apiResponse.blockReason, false);
                            ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                        }
                    } else if (apiResponse.returncode == ResponseCode.Success.getValue()) {
                        // Only Success clears prefRestrictOutgoingTransasction and enables
                        // verification.
                        PreferenceStore.putBoolean("prefRestrictOutgoingTransasction", false);
                        if (isViewAttached()) ((VerifyOtpView) mvpView).setVerifyEnabled(true);
                    } else {
                        // Any code not matched above lands here, shows the server's err and
                        // disables verification.
                        if (apiResponse.returncode != ResponseCode.Success.getValue()) {
                            if (isViewAttached()) {
                                ((VerifyOtpView) mvpView).showMessage(apiResponse.err);
                                ((VerifyOtpView) mvpView).setVerifyEnabled(false);
                            }
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                } catch (Exception e) {
                    // IllegalArgumentException is dropped silently. Any other exception thrown
                    // while handling the reply is logged.
                    ErrorLogger.logException(e, "Verify OTP Process", "processOutgoingTransOTPResponse");
                }
            }

            @Override
            public void onError(Throwable e) {
                // With no view attached the error is neither shown nor logged. Otherwise loading
                // is hidden and the error is logged, with nothing shown to the user.
                if (isViewAttached()) {
                    ((VerifyOtpView) mvpView).hideLoading();
                    ErrorLogger.logError("Verify OTP Process", "verifyOutGoingTransactionOTP", e);
                } else {
                    return;
                }
            }
        };

        // Subscribing starts the request, and the observer is then added to compositeDisposable
        // alongside the presenter's other subscriptions. Every method here keeps this order.
        compose.subscribe(observer);
        apiObservable.add(observer);

    }

    /**
     * Verifies ralreVikCode through VerifyAccountRequest. The reply shows showAccountVerified on
     * Success or showVerifyAccountError otherwise, both with the server's err text.
     */
    public final void verifyAccountCode(String ralreVikCode, boolean isFromManualVerification) {
        if (isViewAttached()) ((VerifyOtpView) mvpView).showLoading();
        if (!NetworkUtils.isConnected()) {
            ((VerifyOtpView) mvpView).hideLoading();
            ((VerifyOtpView) mvpView).showMessage("No Internet Connection");
            return;
        }
        try {
            ApiResponseListener apiObservable = compositeDisposable;
            VerifyAccountRequest request = new VerifyAccountRequest(ralreVikCode, isFromManualVerification);
            RxSingle compose = new RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.mainThread());
            ApiResponseObserver<ApiResponse> observer = new ApiResponseObserver<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    if (isViewAttached()) ((VerifyOtpView) mvpView).hideLoading();
                    // isErrorHandled looks at the reply first. returncode is read here only when
                    // it returns false, so a handled error gets no further view call from this
                    // method.
                    if (!isErrorHandled(apiResponse)) {
                        if (apiResponse.returncode == ResponseCode.Success.getValue()) {
                            if (isViewAttached())
                                ((VerifyOtpView) mvpView).showAccountVerified(apiResponse.err);
                        } else {
                            if (isViewAttached())
                                ((VerifyOtpView) mvpView).showVerifyAccountError(apiResponse.err);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike the outgoing-transaction check, the throwable's message is shown to
                    // the user before the error is logged.
                    if (isViewAttached()) {
                        ((VerifyOtpView) mvpView).hideLoading();

                        ((VerifyOtpView) mvpView).showMessage(e.getMessage());
                        ErrorLogger.logError("Verify OTP Process", "verifyAccountCode", e);
                    } else {
                        return;
                    }


                }
            };

            compose.subscribe(observer);
            apiObservable.add(observer);
        } catch (Exception e) {
            // Building or subscribing may throw. This catch repeats onError's steps but logs under
            // ReadSms.
            if (isViewAttached()) {
                ((VerifyOtpView) mvpView).hideLoading();

                ((VerifyOtpView) mvpView).showMessage(e.getMessage());
                ErrorLogger.logException(e, "Verify OTP Process", "ReadSms");
            } else {
                return;
            }
        }
    }

    /**
     * Checks an SMS code for a PIN change against the id saved in prefVerificationId. The message
     * is otpCode followed by a fixed sentence, so an otpCode of "482913" makes the text start with
     * "482913 ".
     */
    public final void changePinVerifySmsCode(String otpCode) {
        if (isViewAttached()) ((VerifyOtpView) mvpView).showLoading();
        if (!NetworkUtils.isConnected()) {
            ((VerifyOtpView) mvpView).hideLoading();
            ((VerifyOtpView) mvpView).showMessage("No Internet Connection");
            return;
        }
        try {

            String message = otpCode + " is your Acme verification code";
            String verificationId = PreferenceStore.getString("prefVerificationId");
            // With no saved verification id nothing is sent. Loading is hidden and the retry error
            // is shown instead.
            if (!StringUtils.isNullOrEmpty(verificationId)) {
                ApiResponseListener apiObservable = compositeDisposable;
                SmsVerifyRequest request = new SmsVerifyRequest(verificationId,otpCode, message, 1);
                RxSingle compose = new RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.mainThread());
                // InstantHomeFragment is given this presenter and serves as the observer. It is
                // subscribed and then registered like the others.
                ApiResponseObserver<ReturnVerifyCode> InstantHomeFragment= new InstantHomeFragment(this);
                compose.subscribe(InstantHomeFragment);
                apiObservable.add(InstantHomeFragment);
            } else if (isViewAttached()) {
                ((VerifyOtpView) mvpView).hideLoading();
                ((VerifyOtpView) mvpView).showTryAgainError();
            }
        } catch (Exception e) {
            // Failures while building the request are only logged.
            ErrorLogger.logException(e, "Verify OTP Process", "changePINVerifySMSCode");
        }
    }

    /**
     * Asks the server for the status of verification request requestId and routes the view by
     * code. Success leads to a PIN screen and the waiting code to showIvrWaiting; everything else
     * goes to showIvrError. Unlike the other methods, it never shows or hides loading.
     */
    public final void checkVerificationStatus(String requestId, int requestType, boolean isFromImmediate) {
        if (!NetworkUtils.isConnected()) {
            ((VerifyOtpView) mvpView).showMessage("No Internet Connection");
            return;
        }
        try {
            ApiResponseListener apiObservable = compositeDisposable;
            VerificationStatusRequest request = new VerificationStatusRequest(requestId,isFromImmediate);
            RxSingle compose = new RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.mainThread());
            ApiResponseObserver<ReturnVerifyCode> observer = new ApiResponseObserver<ReturnVerifyCode>() {
                @Override
                public void onSuccess(ReturnVerifyCode response) {
                    // When isErrorHandled takes the reply, showIvrError still receives its err
                    // text. Otherwise the return code picks the branch.
                    if (!isErrorHandled(response)) {
                        if (response.returncode == ResponseCode.Success.getValue()) {
                            // Success, waiting and rejected each send their own ivr-call-status
                            // event. The fallback code and handled errors send none.
                            AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(),
                                    "ivr-call-status-success"));
                            // Reset before the code is examined, so a failure from an earlier call
                            // does not trigger the message below.
                            shouldRetry = false;
                            try {
                                String message;
                                if (response.returncode == 2018) {
                                    if (isViewAttached()) {
                                        ((VerifyOtpView) mvpView).showTryAgainError();
                                    }
                                    return;
                                } else if (response.returncode != ResponseCode.Success.getValue()) {
                                    shouldRetry = true;
                                    message = response.err;
                                } else if (response.returncode == ResponseCode.AccountBlocked.getValue()) {
                                    PreferenceStore.putBoolean("IsAccountBlock", response.blocked);
                                    if (isViewAttached())
                                        ((VerifyOtpView) mvpView).showAccountBlocked(response.blockReason, false);
                                    message = "";
                                } else if (response.returncode != ResponseCode.Success.getValue()) {
                                    message = response.err;
                                } else {
                                    // Reached for a Success code. The password attempt count goes
                                    // back to "0" and the completion token is saved before a
                                    // screen is chosen.
                                    PreferenceStore.putString("prefPasswordAttemptCount", "0");
                                    PreferenceStore.putString("prefVerificationCompleteToken",  response.VerificationCompleteToken);
                                    // Only an "old" account with pinSetup == 1 skips setup. Any
                                    // other account goes to navigateToSetupPin with the caller's
                                    // requestType. A null accountAge throws here, and the outer
                                    // catch logs it.
                                    if (response.accountAge.equals("old") && response.pinSetup == 1) {
                                        if (isViewAttached()) {
                                            // requestType picks the screen. ForgetPinRequest opens
                                            // forgot-PIN, ChangePinRequest re-saves the token and
                                            // opens change-PIN, and any other value opens PIN
                                            // entry.
                                            if (requestType == PinRequestType.ForgetPinRequest.getValue()) {
                                                ((VerifyOtpView) mvpView).navigateToForgotPin();
                                            } else if (requestType == PinRequestType.ChangePinRequest.getValue()) {
                                                PreferenceStore.putString("prefVerificationCompleteToken", response.VerificationCompleteToken);
                                                ((VerifyOtpView) mvpView).navigateToChangePin();
                                            } else {
                                                ((VerifyOtpView) mvpView).navigateToEnterPin();
                                            }
                                        }
                                        try {
                                            // accountAge is saved only on the old-account path. A
                                            // failure to save it is logged on its own and leaves
                                            // the navigation in place.
                                            PreferenceStore.putString("accountAge", response.accountAge);
                                        } catch (Exception ex) {
                                            ErrorLogger.logException(ex, "Verify OTP Process",
                                                    "processCheckVerificationStatusResponse");
                                        }
                                    } else {
                                        if (isViewAttached()) {
                                            ((VerifyOtpView) mvpView).navigateToSetupPin(requestType);
                                        }
                                    }
                                    message = "";
                                }
                                // Only a branch that set shouldRetry shows the message and calls
                                // onVerificationFailed.
                                if (shouldRetry && isViewAttached()) {
                                    ((VerifyOtpView) mvpView).showMessage(message);
                                    ((VerifyOtpView) mvpView).onVerificationFailed();
                                }
                            } catch (IllegalArgumentException ignored) {
                            } catch (Exception e) {
                                ErrorLogger.logException(e, "Verify OTP Process", "GET_ACCOUNT");
                            }
                        } else if (response.returncode == ResponseCode.TwilioWaiting.getValue()) {
                            // The waiting code shows the waiting state. The rejected code and any
                            // unlisted code show the server's err through showIvrError.
                            AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(),
                                    "ivr-call-status-waiting"));
                            if (isViewAttached())
                                ((VerifyOtpView) mvpView).showIvrWaiting();
                        } else if (response.returncode == ResponseCode.TwilioRejected.getValue()) {
                            AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(),
                                    "ivr-call-status-rejected"));
                            if (isViewAttached())
                                ((VerifyOtpView) mvpView).showIvrError(response.err);
                        } else {
                            if (isViewAttached())
                                ((VerifyOtpView) mvpView).showIvrError(response.err);
                        }
                    } else {
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).showIvrError(response.err);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The error is shown while a view is attached and is always logged.
                    if (isViewAttached()) ((VerifyOtpView) mvpView).showIvrError(e.getMessage());
                    ErrorLogger.logError("Verify OTP Process", "checkVerificationStatus", e);
                }
            };

            compose.subscribe(observer);
            apiObservable.add(observer);
        } catch (Exception e) {
            // Failures while building the request are logged, and no view call is made.
            ErrorLogger.logException(e, "Verify OTP Process", "checkVerificationStatus");
        }
    }

    /**
     * Confirms a forgotten-PIN reset with the given guid, password, OTP, phone hash and
     * verification id.
     */
    public final void confirmForgotPin(String guid, String password, String otpCode, String phoneHash,
                                       String verificationId) {
        // With no view attached nothing is sent. The connectivity check and showLoading below can
        // then call the view directly.
        if (!isViewAttached()) return;
        if (!NetworkUtils.isConnected()) {
            ((VerifyOtpView) mvpView).showMessage("No Internet Connection");
            return;
        }
        ((VerifyOtpView) mvpView).showLoading();
        ApiResponseListener apiObservable = compositeDisposable;
        ConfirmForgotPinRequest request = new ConfirmForgotPinRequest(guid, password, otpCode, phoneHash, verificationId);
        RxSingle compose = new RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.mainThread());
        ApiResponseObserver<ReturnVerifyCode> observer = new ApiResponseObserver<ReturnVerifyCode>() {
            @Override
            public void onSuccess(ReturnVerifyCode response) {
                if (isViewAttached()) ((VerifyOtpView) mvpView).hideLoading();
                try {
                    // Codes are tested in order. null and 2018 show the retry error, and
                    // URL-not-found, timeout and other-exception show err. Any code no branch
                    // matches ends at onSessionExpired.
                    if (response == null) {
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).showTryAgainError();
                    } else if (response.returncode == 2018) {
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).showTryAgainError();
                    } else if (response.returncode == ResponseCode.ApiUrlNotfound.getValue()) {
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).showMessage(response.err);
                    } else if (response.returncode == ResponseCode.ConnectionTimeout.getValue()) {
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).showMessage(response.err);
                    } else if (response.returncode == ResponseCode.OtherException.getValue()) {
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).showMessage(response.err);
                    } else if (response.returncode == ResponseCode.InvalidPhoneHash.getValue()) {
                        StringUtils.clearPhoneHash();
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).onInvalidPhoneHash();
                    } else if (StringUtils.isSessionExpired(response.returncode)) {
                        // Here an expired session clears user data only. The session itself is
                        // cleared only on the Success path below.
                        StringUtils.clearUserData();
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).onSessionExpired();
                    } else if (response.returncode == ResponseCode.Success.getValue()) {
                        // Success clears user data and the session and marks the account blocked
                        // until a new PIN is set. The server's err text is shown, then the blocked
                        // screen opens, which leads to the new PIN.
                        StringUtils.clearUserData();
                        StringUtils.clearSession();
                        PreferenceStore.putBoolean("IsAccountBlock", true);
                        // The confirmed verification authorises the new PIN (EnterPinActivity's reset).
                        PreferenceStore.putString("prefVerificationId", response.VerificationRequestId);
                        PreferenceStore.putString("prefVerificationIntId", response.VerificationIntId);
                        PreferenceStore.putString("prefVerificationCompleteToken", response.VerificationCompleteToken);
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showMessage(response.err);
                            ((VerifyOtpView) mvpView).showAccountBlocked("", true);
                        }
                    } else if (response.returncode == ResponseCode.InvalidVerificationId.getValue()) {
                        // An invalid verification id shows err and marks verification failed, with
                        // no stored value changed.
                        if (isViewAttached()) {
                            ((VerifyOtpView) mvpView).showMessage(response.err);
                            ((VerifyOtpView) mvpView).onVerificationFailed();
                        }
                    } else {
                        if (isViewAttached())
                            ((VerifyOtpView) mvpView).onSessionExpired();
                    }
                } catch (IllegalArgumentException ignored) {
                } catch (Exception e) {
                    ErrorLogger.logException(e, "Verify OTP Process", "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden when a view is attached, and the error is always logged.
                // Nothing is shown to the user.
                if (isViewAttached()) ((VerifyOtpView) mvpView).hideLoading();
                ErrorLogger.logError("Verify OTP Process", "confirmForgotPin", e);
            }
        };
        compose.subscribe(observer);
        apiObservable.add(observer);

    }

    /**
     * Sends the typed code, the optional firebaseCode and the saved verification id.
     * VerifyAccountCallback handles the reply using requestType and both codes.
     */
    public final void requestSmsVerification(int requestType, String nexmoCode, String firebaseCode) {
        if (isViewAttached()) {
            // showLoading is skipped when the view already reports loading, so a resend during
            // loading does not show it twice.
            if (!((VerifyOtpView) mvpView).isLoading()) ((VerifyOtpView) mvpView).showLoading();
        }
        if (!NetworkUtils.isConnected()) {
            ((VerifyOtpView) mvpView).hideLoading();
            ((VerifyOtpView) mvpView).showMessage("No Internet Connection");
            return;
        }
        try {

            String message = nexmoCode + " is your Acme verification code";
            // The saved verification id is passed as read. Unlike changePinVerifySmsCode, there is
            // no empty check before sending.
            String verificationId = PreferenceStore.getString("prefVerificationId");
            ApiResponseListener apiObservable = compositeDisposable;
            SmsSendRequest request = new SmsSendRequest(nexmoCode, 1, message, verificationId, firebaseCode);
            RxSingle compose = new RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.mainThread());

            // The callback gets this presenter to reach mvpView and shouldRetry. It also gets both
            // codes, which it uses to label the otp-success event.
            VerifyAccountCallback callback = new VerifyAccountCallback(this, requestType, nexmoCode, firebaseCode);
            compose.subscribe(callback);
            apiObservable.add(callback);
        } catch (Exception e) {
            ErrorLogger.logException(e, "Verify OTP Process", "ReadSms");
        }
    }

    /**
     * Verifies an OTP with the phone hash, verification id and Firebase token. It returns at once
     * with no attached view, and shows loading only after the connectivity check passes.
     */
    public final void verifyOtpWithFirebase(String phoneHash, String otpCode, String verificationId, String firebaseToken) {
        if (!isViewAttached()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ((VerifyOtpView) mvpView).showMessage("No Internet Connection");
            return;
        }
        ((VerifyOtpView) mvpView).showLoading();
        ApiResponseListener apiObservable = compositeDisposable;
        K_2 request = new K_2(phoneHash, otpCode, "16",verificationId, firebaseToken, 1);
        RxSingle compose = new RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.mainThread());
        // InfoCard is given this presenter and serves as the observer, registered after
        // subscribing.
        ApiResponseObserver<ReturnVerifyCode> callback =new InfoCard(this);
        compose.subscribe(callback);
        apiObservable.add(callback);
    }
}
