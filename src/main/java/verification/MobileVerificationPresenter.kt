package verification

import app.ui.base.BasePresenter
import com.google.gson.JsonObject
import crypto.CryptoSdkInit
import disposables.ApiResponseListener
import io.reactivex.observers.DisposableSingleObserver
import com.google.gson.Gson
import mainthread.MainThreadScheduler
import prefs.PreferenceStore
import ralrevik.application.data.local.database.model.CountryListModel
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.OtpType
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode
import reactive.RxObservable
import requests.RegisterDeviceRequest
import schedulers.IoScheduler
import java.util.concurrent.Callable

/**
 * The mobile-number screen's requests: the country list ([loadData]), registering this device
 * ([registerDevice]) and confirming the chosen country ([confirmCountry]) before a verification
 * starts, sending the OTP for the entered number ([getAccount]) and checking a reset-PIN link
 * ([verifySecureCode]). Each runs on the io scheduler and reports to the attached screen.
 */
class MobileVerificationPresenter<V : MobileVerificationView> : BasePresenter<V>() {

    /** The requests in flight, under the name the screen adds its OTP request to. */
    val disposables: ApiResponseListener get() = compositeDisposable

    /** The country list, kept as "prefCountryDetails"; the screen then preselects a country. */
    fun loadData() = run(false, {
        val body = CryptoSdkInit.get("api/v1/countries")
        val list = gson.fromJson(body, CountryListModel::class.java)
        PreferenceStore.putString("prefCountryDetails", gson.toJson(list))
        list
    }, onError = { mvpView?.onRetryTick() }) { mvpView?.prefillSavedNumber() }

    /** Registers this device (its uuid) for the number about to be verified. */
    fun registerDevice(request: RegisterDeviceRequest) = run(true, {
        CryptoSdkInit.post("api/v1/auth/device", gson.toJsonTree(request).asJsonObject, ApiResponse::class.java)
    }) { reply -> if (!isErrorHandled(reply)) whenSuccess(reply) { it.onCountryConfirmed() } }

    /** Confirms that accounts may sign in from the country [countryIso3]. */
    fun confirmCountry(countryIso3: String, showLoader: Boolean) = run(showLoader, {
        CryptoSdkInit.post("api/v1/auth/country", JsonObject().apply { addProperty("country", countryIso3) }, ApiResponse::class.java)
    }) { reply -> if (!isErrorHandled(reply)) whenSuccess(reply) { it.onResendRequested() } }

    /**
     * Sends the OTP to the stored number of [countryIso3] by SMS; the verification's ids are kept
     * ("prefVerificationId", "prefVerificationIntId") for the OTP screen. [token] is the secure
     * code of a reset-PIN link, if any.
     */
    fun getAccount(token: String, countryIso3: String, showLoader: Boolean) = run(showLoader, {
        CryptoSdkInit.post("api/v1/auth/otp/request", JsonObject().apply {
            addProperty("country", countryIso3)
            addProperty("phone", PreferenceStore.getString("prefUserNumber"))
            addProperty("provider", OtpType.DefaultOTP.value)
            if (token.isNotEmpty()) addProperty("token", token)
        }, ReturnVerifyCode::class.java)
    }) { reply ->
        if (!isErrorHandled(reply)) whenSuccess(reply) {
            PreferenceStore.putString("prefVerificationId", reply.VerificationRequestId)
            PreferenceStore.putString("prefVerificationIntId", reply.VerificationIntId)
            it.openVerifyOtp()
        }
    }

    /** Checks the secure code of a reset-PIN link; the screen then starts the PIN reset. */
    fun verifySecureCode(token: String) = run(true, {
        CryptoSdkInit.post("api/v1/auth/pin/reset/link", JsonObject().apply { addProperty("token", token) }, ReturnVerifyCode::class.java)
    }) { reply -> if (!isErrorHandled(reply)) mvpView?.onSecureCodeVerified(reply) }

    private val gson = Gson()

    private fun whenSuccess(reply: ApiResponse, block: (V) -> Unit) {
        val view = mvpView ?: return
        if (reply.returncode == ResponseCode.Success.value) block(view) else view.showMessage(reply.err)
    }

    private fun <T : Any> run(showLoader: Boolean, request: Callable<T>, onError: (Throwable) -> Unit = {
        mvpView?.showMessage(it.message ?: "Please try again!")
    }, onReply: (T) -> Unit) {
        if (showLoader) mvpView?.showProgress()
        val observer = object : DisposableSingleObserver<T>() {
            override fun onSuccess(reply: T) {
                mvpView?.dismissProgress()
                onReply(reply)
            }

            override fun onError(e: Throwable) {
                mvpView?.dismissProgress()
                onError(e)
            }
        }
        RxObservable(request).subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get()).subscribe(observer)
        compositeDisposable.add(observer)
    }
}
