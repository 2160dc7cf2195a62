package ralrevik.application.ui.user.account

import android.view.View
import common.StringUtils
import io.reactivex.observers.DisposableSingleObserver
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.utils.Utils

/**
 * The reply to the rewards page's token request: a token is kept (as the web pages' "accessToken",
 * marked fresh) and the page loaded with it; a refusal shows its message, and any failure uncovers
 * the screen's retry view.
 */
class RewardsTokenObserver(private val activity: BraveRewardsActivity) : DisposableSingleObserver<ApiResponse>() {

    override fun onSuccess(response: ApiResponse) {
        activity.hideLoader()
        val token = response.AccessToken
        if (response.returncode == ResponseCode.Success.value && !StringUtils.isNullOrEmpty(token)) {
            PreferenceStore.putString("accessToken", token)
            Utils.refreshSession()
            activity.loadRewardsPage(token!!)
        } else {
            activity.showMessage(response.err)
            showRetry()
        }
    }

    override fun onError(e: Throwable) {
        activity.hideLoader()
        showRetry()
    }

    private fun showRetry() {
        if (activity.isFinishing) return
        activity.findViewById<View>(R.id.networkFailureLayout)?.visibility = View.VISIBLE
    }
}
