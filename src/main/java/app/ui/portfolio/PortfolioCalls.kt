// Members the portfolio screens call that their classes don't declare: the refresh's view
// model, one-shot LiveData events, the disabled tint of an option's icon, the KYC and
// registration screens (started by class name), and the quick-option analytics call with the
// names the coin sheet passes.
package app.ui.portfolio

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker

/** The portfolio's state that a pull to refresh reloads (the activity's AccountUiState). */
fun PortfolioFragment.settingsViewModel(): AccountUiState {
    val state: AccountUiState by activityViewModels()
    return state
}

/** Runs [block] with each value the LiveData takes while [owner] is started. */
fun <T> LiveData<T>.observeEvents(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { value -> if (value != null) block(value) }
}

/** Tints the drawable in the colour of disabled options. */
fun Drawable.setDisabledTint(resources: Resources) {
    setTint(resources.getColor(R.color.tv_color_disabled, null))
}

/** Opens the KYC screen. */
fun Context.openKycUi() = startByName(KYC_ACTIVITY)

/** Opens the registration screen. */
fun Context.openRegisterUi() = startByName(REGISTRATION_ACTIVITY)

private const val KYC_ACTIVITY = "ralrevik.application.ui.kyc.kycGlobal.KycActivity"
private const val REGISTRATION_ACTIVITY = "ralrevik.application.ui.webview.RegistrationActivity"

private fun Context.startByName(className: String): Boolean = try {
    startActivity(Intent().setClassName(packageName, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    true
} catch (e: ActivityNotFoundException) {
    Log.w("PortfolioCalls", "$className is not available", e)
    false
}

/** The quick-option event, with the names the coin sheet passes (missing values sent empty). */
fun AnalyticsTracker.Companion.trackQuickOptionClick(
    userName: String?,
    emailId: String?,
    mobileNumber: String?,
    currencyName: String?,
    jalteRelOption: String,
) = AnalyticsTracker.trackQuickOptionClick(userName.orEmpty(), emailId.orEmpty(), mobileNumber.orEmpty(), currencyName.orEmpty(), jalteRelOption)
