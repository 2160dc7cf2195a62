package app.ui.base

import common.StringUtils
import disposables.ApiResponseListener
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The base of the classic screens' presenters: holds the screen ([mvpView]) between
 * [attachView] and [detachView], so that work finishing after the screen went away checks
 * [isViewAttached] and reports to no one. The requests in flight are kept in
 * [compositeDisposable] and dropped with the presenter ([detachView] keeps them: the screen may
 * come back; [clear] drops them).
 */
open class BasePresenter<V> {

    @JvmField
    var mvpView: V? = null

    /** The attached screen, under the name the screens read it by. */
    @JvmField
    var view: V? = null

    @JvmField
    val compositeDisposable: ApiResponseListener = ApiResponseListener()

    /** The same requests, under the name the OTP screen adds its own to. */
    @JvmField
    val responseListener: ApiResponseListener = compositeDisposable

    open fun attachView(view: V) {
        mvpView = view
        this.view = view
    }

    open fun detachView() {
        mvpView = null
        view = null
    }

    fun isViewAttached(): Boolean = mvpView != null

    /** Drops the requests in flight: their replies are not delivered. */
    fun clear() = compositeDisposable.clear()

    /**
     * Handles the replies every screen treats alike and says whether it did: no reply or 2018
     * ("please try again"), an unknown phone hash (forgotten, so the device registers again), an
     * expired session (ended) and a blocked account (kept, and its reason shown).
     */
    fun isErrorHandled(response: ApiResponse?): Boolean {
        val screen = mvpView as? MvpView
        when {
            response == null || response.returncode == 2018 -> screen?.showTryAgainError()
            response.returncode == ResponseCode.InvalidPhoneHash.value -> {
                StringUtils.clearPhoneHash()
                screen?.onInvalidPhoneHash()
            }
            StringUtils.isSessionExpired(response.returncode) -> {
                StringUtils.clearSession()
                screen?.onSessionExpired()
            }
            response.returncode == ResponseCode.AccountBlocked.value -> {
                PreferenceStore.putBoolean("IsAccountBlock", response.blocked)
                screen?.showMessage(response.blockReason)
            }
            else -> return false
        }
        return true
    }
}
