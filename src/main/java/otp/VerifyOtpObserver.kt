package otp

import app.verifyotp.VerifyOtpPresenter
import app.verifyotp.VerifyOtpView
import io.reactivex.observers.DisposableSingleObserver
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification

/**
 * The SMS code request of the OTP screen opened to change the PIN: the verification's ids are kept
 * ("prefVerificationId", "prefVerificationIntId") for the code check; a refusal is shown. It hears
 * io.sentry.w_2, whose kinds reply with different types, so it takes the reply as Any.
 */
class VerifyOtpObserver(private val presenter: VerifyOtpPresenter<*>) : DisposableSingleObserver<Any>() {

    override fun onSuccess(data: Any) {
        val reply = data as ApiResponse
        val view = presenter.mvpView as VerifyOtpView?
        view?.hideLoading()
        if (presenter.isErrorHandled(reply)) return
        if (reply.returncode == ResponseCode.Success.value && reply is ReturnRequestSMSVerification) {
            PreferenceStore.putString("prefVerificationId", reply.VerificationRequestId)
            PreferenceStore.putString("prefVerificationIntId", reply.VerificationIntId)
        } else {
            view?.showMessage(reply.err)
        }
    }

    override fun onError(e: Throwable) {
        val view = presenter.mvpView as VerifyOtpView?
        view?.hideLoading()
        view?.showMessage(e.message ?: "Please try again!")
    }
}
