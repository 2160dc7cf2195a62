package pinpresenter

import android.content.Context
import app.ui.base.BasePresenter
import crypto.CryptoSdkInit
import disposables.ApiResponseListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kyc.KycApi
import logging.ErrorLogger
import prefs.PreferenceStore
import ralrevik.application.Ralrevik

/**
 * The PIN entry screen's presenter: the country of a PIN reset, and after a PIN is set (or reset,
 * or a PIN check passed) the account's loads: its details with the KYC level
 * (GET api/v1/user/details) and its security settings (GET api/v1/security), after which a new
 * account is signed in and the app opens. The PIN requests themselves are sent by
 * the screen with [GetAccountObserver], [ResetPinObserver] and [ChangePinObserver] in [apiListener].
 */
class EnterPinPresenter<V : EnterPinView> : BasePresenter<V>() {

    @JvmField
    val apiListener: ApiResponseListener = compositeDisposable

    private val loads = CompositeDisposable()

    fun onAttach(view: V) = attachView(view)

    fun onDetach() = detachView()

    private val context: Context get() = (mvpView as? Context) ?: Ralrevik.getInstance()

    /** The country the reset link named: kept as the user's country ([name] when given). */
    fun selectCountry(name: String, threeLetterCode: String, isSelected: Boolean) {
        if (!isSelected) return
        PreferenceStore.putString("prefCountryThreeLaterCode", threeLetterCode)
        if (name.isNotEmpty()) PreferenceStore.putString("prefCountry", name)
    }

    /** The app's country configuration follows [threeLetterCode] ([refresh]: asked again at once). */
    fun setDefaultCountry(threeLetterCode: String, refresh: Boolean) {
        Ralrevik.getInstance().dependencyGraph?.updateCountryCode(threeLetterCode)
        if (refresh) PreferenceStore.putString("prefCountryDetails", "")
    }

    fun setLoggedIn(loggedIn: Boolean) = PreferenceStore.putBoolean("isLogin", loggedIn)

    /** The account has its PIN now: it is no longer a new account in the settings. */
    fun changeAccountUpgradeStatus() {
        PreferenceStore.putString("accountAge", "old")
        PreferenceStore.putBoolean("IsAccountBlock", false)
    }

    /** The account's details with its KYC level (cached by KycApi for the screens). */
    fun getAccountLevels() {
        KycApi.loadUserDetails(context, loads) { error ->
            if (error != null) ErrorLogger.logMessage("EnterPinPresenter", "getAccountLevels: $error")
        }
    }

    /** The account's security settings: whether outgoing transactions need the transaction PIN. */
    fun getUserRealTimeSettings() {
        loads.add(
            Single.fromCallable { CryptoSdkInit.get("api/v1/security") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ body ->
                    val data = com.google.gson.JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
                    val pinOn = data?.get("transactionPinEnabled")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
                    PreferenceStore.putBoolean("prefRestrictOutgoingTransasction", pinOn)
                }, { e -> ErrorLogger.logMessage("EnterPinPresenter", "getUserRealTimeSettings: ${e.message}") })
        )
    }

    /** The last step: the account is signed in on this device and the app opens. */
    fun isKycAlowed() {
        val view = mvpView ?: return
        view.hideLoading()
        view.onLoginComplete()
    }
}
