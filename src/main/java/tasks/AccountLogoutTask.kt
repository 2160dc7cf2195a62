package tasks

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable
import kyc.KycApi
import ralrevik.application.utils.Utils

/**
 * Brings the signed-in account up to date after a change the server made on it (bank details
 * uploaded through the bank page): [execute] reloads the account's details (GET
 * api/v1/user/details, through KycApi) so the screens read the new state, and shows the error
 * when the reload fails. [done] is true once the reply came.
 */
class AccountLogoutTask(private val activity: Activity) {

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
}
