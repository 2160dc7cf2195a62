/*
 * Declares the screen operations that the OTP presenter and VerifyAccountCallback drive. These
 * include enabling verification, PIN navigation, blocked, verified and failure states, and IVR
 * waiting and error display.
 */
package app.verifyotp;

import app.ui.base.MvpView;

import ralrevik.application.data.remote.apimanager.responses.VerifyAccountCodeByRequestType;

public interface VerifyOtpView extends MvpView {

    void setVerifyEnabled(boolean isEnabled);

    void openVerificationRequest(VerifyAccountCodeByRequestType verifyAccountCode);

    void navigateToEnterPin();

    void navigateToSetupPin(int requestType);

    void navigateToForgotPin();

    void navigateToChangePin();

    void showVerifyAccountError(String error);

    void showAccountVerified(String err);

    /**
     * isNavigateToHome is passed true only after a confirmed forgot-PIN reset; every other caller
     * passes false.
     */
    void showAccountBlocked(String message, boolean isNavigateToHome);

    void onVerificationFailed();

    void showIvrWaiting();

    void showIvrError(String error);

    void resetOtpState();
}
