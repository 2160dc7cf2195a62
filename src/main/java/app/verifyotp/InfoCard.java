package app.verifyotp;

import observers.ApiResponseObserver;
import logging.ErrorLogger;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode;
import ralrevik.application.data.remote.apimanager.responses.VerifyAccountCodeByRequestType;

/**
 * The result of the whitelist-address code check (VerifyOtpPresenter.verifyOtpWithFirebase; the
 * name is the shrinker's): a verified code hands the server's reply to the screen, a refused one
 * is shown and the code field cleared.
 */
final class InfoCard extends ApiResponseObserver<ReturnVerifyCode> {
    private final VerifyOtpPresenter<?> presenter;

    InfoCard(VerifyOtpPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ReturnVerifyCode response) {
        if (!presenter.isViewAttached()) return;
        VerifyOtpView view = (VerifyOtpView) presenter.mvpView;
        view.hideLoading();
        if (presenter.isErrorHandled(response)) return;
        if (response.returncode == ResponseCode.Success.getValue() && response instanceof VerifyAccountCodeByRequestType) {
            view.openVerificationRequest((VerifyAccountCodeByRequestType) response);
        } else {
            view.showMessage(response.err);
            view.onVerificationFailed();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.isViewAttached()) ((VerifyOtpView) presenter.mvpView).hideLoading();
        ErrorLogger.logError("Verify OTP Process", "verifyOtpWithFirebase", e);
    }
}
