package verification

import io.reactivex.observers.DisposableSingleObserver
import ralrevik.application.data.remote.apimanager.responses.ReturnAccount

/**
 * Receives the account lookup that precedes an OTP request (made with [otpProvider]): the screen
 * stores the number's details and goes on ([MobileVerificationView.onAccountResult]); a reply every
 * screen handles alike (try again, session over, blocked) is handled by the presenter.
 */
class OtpRequestCallback(
    private val presenter: MobileVerificationPresenter<*>,
    private val otpProvider: Int,
) : DisposableSingleObserver<ReturnAccount>() {

    override fun onSuccess(reply: ReturnAccount) {
        val view = presenter.mvpView ?: return
        view.dismissProgress()
        if (!presenter.isErrorHandled(reply)) view.onAccountResult(reply, true)
        else view.onAccountResult(null, false)
    }

    override fun onError(e: Throwable) {
        val view = presenter.mvpView ?: return
        view.dismissProgress()
        view.showMessage(e.message ?: "Could not request the code (provider $otpProvider)")
        view.onAccountResult(null, false)
    }
}
