package tasks

import android.app.Activity
import com.google.gson.JsonParser
import contracts.ProfileCallback
import io.reactivex.disposables.CompositeDisposable
import kyc.KycApi
import listeners.AccountDetailListener
import navigation.ActivityRestarter
import network.AuthTokenStore
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.responses.ResponseGetAccountDetail
import ralrevik.application.utils.Utils

/**
 * Brings the signed-in account up to date after a change the server made on it (bank details
 * uploaded through the bank page): [execute] reloads the account's details (GET
 * api/v1/user/details, through KycApi) so the screens read the new state, and shows the error
 * when the reload fails; built with the kind [LOGOUT] it signs the account out instead. [done] is
 * true once the reply came (or the sign-out is done). Built with a [ProfileCallback] or an
 * [AccountDetailListener], the reload's details are handed to it.
 */
class AccountLogoutTask(private val activity: Activity) {

    /** [LOGOUT] (0): the task ends the session instead ([execute] with arguments). */
    private var kind: Int = -1

    constructor(activity: Activity, kind: Int) : this(activity) {
        this.kind = kind
    }

    /** Told of the reloaded details (the profile editor). */
    private var callback: ProfileCallback? = null

    constructor(activity: Activity, callback: ProfileCallback, kind: Int) : this(activity, kind) {
        this.callback = callback
    }

    /** Told of the reloaded details (the account screen's refresh). */
    private var detailListener: AccountDetailListener? = null

    constructor(activity: Activity, listener: AccountDetailListener) : this(activity) {
        detailListener = listener
    }

    private val disposables = CompositeDisposable()

    @Volatile
    var done: Boolean = false
        private set

    fun execute() {
        KycApi.loadUserDetails(activity, disposables) { error ->
            done = true
            if (!error.isNullOrEmpty()) {
                if (!activity.isFinishing) Utils.showToast(activity, error)
            } else if (!activity.isDestroyed) {
                // A reply that comes after its screen is gone is dropped.
                callback?.onAccountDetailLoaded(cachedDetail(), true)
                detailListener?.onAccountDetailLoaded(cachedDetail(), true)
            }
        }
    }

    /**
     * Runs the task of its kind: [LOGOUT] signs the account out on this device (its tokens and
     * the signed-in flag go) and the app starts over at the launcher; any other kind reloads.
     */
    fun execute(vararg args: String) {
        if (kind != LOGOUT) return execute()
        AuthTokenStore(activity).clear()
        PreferenceStore.putBoolean("isLogin", false)
        done = true
        ActivityRestarter.restart(activity)
    }

    /** The reloaded account's KYC verification, from the status KycApi kept. */
    private fun cachedDetail(): ResponseGetAccountDetail {
        val status = runCatching {
            JsonParser.parseString(PreferenceStore.getString(KycApi.KYC_STATUS_KEY)).asJsonObject
                .get("verificationStatus").asInt
        }.getOrDefault(0)
        return ResponseGetAccountDetail(ResponseGetAccountDetail.Verification(status))
    }

    companion object {
        const val LOGOUT = 0
    }
}
