package app.verifyotp;

import observers.ApiResponseObserver;
import prefs.PreferenceStore;
import logging.ErrorLogger;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode;

/**
 * The result of the PIN change's code check (VerifyOtpPresenter.changePinVerifySmsCode; the name
 * is the shrinker's): a verified code keeps its completion token and opens the new-PIN entry, a
 * refused one is shown and the code field cleared.
 */
final class InstantHomeFragment extends ApiResponseObserver<ReturnVerifyCode> {
    private final VerifyOtpPresenter<?> presenter;

    InstantHomeFragment(VerifyOtpPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ReturnVerifyCode response) {
        if (!presenter.isViewAttached()) return;
        VerifyOtpView view = (VerifyOtpView) presenter.mvpView;
        view.hideLoading();
        if (presenter.isErrorHandled(response)) return;
        if (response.returncode == ResponseCode.Success.getValue()) {
            PreferenceStore.putString("prefPasswordAttemptCount", "0");
            PreferenceStore.putString("prefVerificationCompleteToken", response.VerificationCompleteToken);
            view.navigateToChangePin();
        } else {
            view.showMessage(response.err);
            view.onVerificationFailed();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.isViewAttached()) ((VerifyOtpView) presenter.mvpView).hideLoading();
        ErrorLogger.logError("Verify OTP Process", "changePINVerifySMSCode", e);
    }
}
