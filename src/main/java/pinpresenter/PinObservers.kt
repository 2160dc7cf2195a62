package pinpresenter

import io.reactivex.observers.DisposableSingleObserver
import network.AuthTokenStore
import prefs.PreferenceStore
import ralrevik.application.Ralrevik
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.responses.ReturnSetupPin

/*
 * The replies of the PIN screen's requests. A PIN set or reset that succeeds starts the session
 * the server issued with it (its tokens kept for the API clients, with the verified number).
 */

/** Keeps the session a successful PIN set or reset carries. */
internal fun startSession(reply: ReturnSetupPin) {
    val token = reply.AccessToken
    if (reply.returncode != ResponseCode.Success.value || token.isNullOrEmpty()) return
    val store = AuthTokenStore(Ralrevik.getInstance())
    store.save(token, reply.refreshToken)
    // A reset after a forgotten PIN comes with the profile cleared: the number signed in with stays.
    PreferenceStore.getString("prefUserNumber").takeIf { it.isNotEmpty() }?.let { store.phone = it }
}

/**
 * A PIN set that carries a session (a new account's first PIN, or a new PIN after a forgotten
 * one): the session starts and the screen shows the outcome.
 */
open class PinSetupObserver(private val presenter: EnterPinPresenter<*>) : DisposableSingleObserver<ReturnSetupPin>() {
    override fun onSuccess(reply: ReturnSetupPin) {
        startSession(reply)
        presenter.mvpView?.hideLoading()
        presenter.mvpView?.onPinSetupResponse(reply)
    }

    override fun onError(e: Throwable) {
        presenter.mvpView?.hideLoading()
        presenter.mvpView?.showMessage(e.message ?: "Please try again!")
    }
}

/** A new account's first PIN (SetupPinRequest). */
class GetAccountObserver(presenter: EnterPinPresenter<*>) : PinSetupObserver(presenter)

/** A new PIN after a forgotten one (ResetPinRequest). */
class ResetPinObserver(presenter: EnterPinPresenter<*>) : PinSetupObserver(presenter)

/**
 * A changed PIN (ChangePinRequest): on success the check counts as passed ("task_pin_valid"), and
 * the screen ends the session so the user signs in with the new PIN; a refusal counts as a failed
 * attempt (the stored count).
 */
class ChangePinObserver(private val presenter: EnterPinPresenter<*>) : DisposableSingleObserver<ReturnSetupPin>() {
    override fun onSuccess(reply: ReturnSetupPin) {
        val view = presenter.mvpView ?: return
        view.hideLoading()
        if (reply.returncode == ResponseCode.Success.value) {
            view.onTaskResult(0, "task_pin_valid")
        } else {
            val failed = PreferenceStore.getString("prefPasswordAttemptCount").toIntOrNull() ?: 0
            view.onTaskResult(failed, reply.err ?: "")
        }
    }

    override fun onError(e: Throwable) {
        presenter.mvpView?.hideLoading()
        presenter.mvpView?.showMessage(e.message ?: "Please try again!")
    }
}
