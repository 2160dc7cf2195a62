package tasks

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable
import kyc.KycApi
import navigation.ActivityRestarter
import network.AuthTokenStore
import prefs.PreferenceStore
import ralrevik.application.utils.Utils

/**
 * Brings the signed-in account up to date after a change the server made on it (bank details
 * uploaded through the bank page): [execute] reloads the account's details (GET
 * api/v1/user/details, through KycApi) so the screens read the new state, and shows the error
 * when the reload fails; built with the kind [LOGOUT] it signs the account out instead. [done] is
 * true once the reply came (or the sign-out is done).
 */
class AccountLogoutTask(private val activity: Activity) {

    /** [LOGOUT] (0): the task ends the session instead ([execute] with arguments). */
    private var kind: Int = -1

    constructor(activity: Activity, kind: Int) : this(activity) {
        this.kind = kind
    }

    private val disposables = CompositeDisposable()

    @Volatile
    var done: Boolean = false
        private set

    fun execute() {
        KycApi.loadUserDetails(activity, disposables) { error ->
            done = true
            if (!error.isNullOrEmpty() && !activity.isFinishing) Utils.showToast(activity, error)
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

    companion object {
        const val LOGOUT = 0
    }
}
