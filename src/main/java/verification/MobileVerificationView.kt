package verification

import app.ui.base.MvpView
import ralrevik.application.data.remote.apimanager.responses.ReturnAccount
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode

/**
 * The mobile-number screen as its presenter sees it: the country list arrived ([prefillSavedNumber])
 * or not yet ([onRetryTick]), the device and country are known ([onCountryConfirmed], then
 * [onResendRequested] starts the verification), the account lookup's reply ([onAccountResult]),
 * the OTP was sent ([openVerifyOtp]) and a reset-PIN link was checked ([onSecureCodeVerified]).
 */
interface MobileVerificationView : MvpView {
    fun openVerifyOtp()
    fun onSecureCodeVerified(returnVerifyCode: ReturnVerifyCode)
    fun onResendRequested()
    fun onCountryConfirmed()
    fun onResendTick()
    fun onRetryTick()
    fun onAccountResult(returnAccount: ReturnAccount?, showLoader: Boolean)
    fun prefillSavedNumber()
    fun showProgress()
    fun dismissProgress()
}
