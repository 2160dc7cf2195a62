package presentation

import android.content.Context
import disposables.ApiResponseListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import io.reactivex.Single
import listeners.AccountDetailListener
import prefs.PreferenceStore

/**
 * The legacy account screen's presenter: holds the screen between [attach] and [detach] and runs
 * its requests ([helper]) in [apiResponseListener], which [detach] drops.
 */
class AccountPresenter<V : AccountView>(val context: Context) {

    val helper = AccountHelper()

    val apiResponseListener = ApiResponseListener()

    private var view: V? = null

    /** The attached screen; reading it while none is attached throws (check [isViewAttached]). */
    val mvpView: V get() = view ?: throw IllegalStateException("The account screen is not attached")

    fun attach(view: V) {
        this.view = view
    }

    fun detach() {
        view = null
        apiResponseListener.clear()
    }

    fun isViewAttached(): Boolean = view != null

    /** The user's referral code and how many friends joined with it, shown on the referral card. */
    fun loadReferralStatus() {
        apiResponseListener.add(helper.getReferralStatus().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    val code = data.get("referralCode")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
                    val joined = data.get("referrals")?.takeUnless { it.isJsonNull }?.asInt ?: 0
                    PreferenceStore.putString("prefReferralCode", code)
                    if (isViewAttached()) mvpView.showContent("Your referral code: $code · $joined joined")
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) mvpView.onError(e.message ?: "")
                }
            }))
    }

    /**
     * The e-mail verification link opened the screen: its [code] verifies the pending address; the
     * stored verification is updated and the screen shows it.
     */
    fun postDeepLinkEvent(code: String) {
        apiResponseListener.add(helper.verifyEmail(code).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    data.getAsJsonObject("emailVerification")?.let { PreferenceStore.putString("PREF_EMAIL_VERIFICATION", it.toString()) }
                    if (!isViewAttached()) return
                    mvpView.showToast("Your e-mail address is verified")
                    (mvpView as? AccountDetailListener)?.onAccountDetailLoaded(null, false)
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) mvpView.showToast(e.message ?: "The e-mail could not be verified")
                }
            }))
    }

    /**
     * The details of the user's country ([code3], its three-letter code) from the country list
     * (GET api/v1/countries): its name and dialling code are kept ("prefCountryName",
     * "prefCountryISDCode") and the screen redraws the account details; [isCountryChanged] is
     * passed on to it. An unknown code or a failed request is shown as an error.
     */
    fun fetchCountryDetails(code3: String?, isCountryChanged: Boolean) {
        apiResponseListener.add(Single.fromCallable {
            JsonParser.parseString(CryptoSdkInit.get("api/v1/countries")).asJsonObject
                .getAsJsonArray("countryDetails")
                ?.map { it.asJsonObject }
                ?.firstOrNull { it.get("CountryCode3digit")?.asString.equals(code3, ignoreCase = true) }
                ?: throw IllegalStateException("Unknown country: $code3")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    PreferenceStore.putString("prefCountryName", data.get("CountryName")?.asString.orEmpty())
                    PreferenceStore.putString("prefCountryISDCode", data.get("CountryISDCode")?.asString.orEmpty())
                    if (isViewAttached()) (mvpView as? AccountDetailListener)?.onAccountDetailLoaded(null, isCountryChanged)
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) mvpView.onError(e.message ?: "")
                }
            }))
    }
}
