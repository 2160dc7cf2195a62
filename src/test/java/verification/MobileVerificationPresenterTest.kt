/*
 * Runs MobileVerificationPresenter against ExchangeStandIn with a recording Screen as its view.
 * Each step fires a request, then Screen.await pumps the main looper until a matching tag appears.
 * The first test chains loadData, registerDevice, confirmCountry, the OtpRequestCallback lookup
 * and getAccount, waiting on each callback because later steps read what earlier ones stored. The
 * second test seeds a blocked user and checks the return code the lookup gives.
 */
package verification

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.data.local.database.model.Country
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.remote.apimanager.OtpType
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.responses.ReturnAccount
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode
import reactive.RxObservable
import requests.PhoneVerificationRequest
import requests.RegisterDeviceRequest
import schedulers.IoScheduler
import mainthread.MainThreadScheduler
import standin.AuthRoutes
import standin.ExchangeStandIn

/**
 * The mobile-number screen's requests against the stand-in, as VerifyMobileActivity drives its
 * presenter (the screen itself waits in src/pending): the country list arrives and is kept, the
 * device is registered and the country confirmed, the account lookup for the entered number is
 * answered (a blocked account refused), and the OTP goes out to the number, whose verification the
 * OTP screen then reads.
 */
@RunWith(RobolectricTestRunner::class)
class MobileVerificationPresenterTest {

    /**
     * Records each view callback the presenter makes as a string tag and keeps the lookup's
     * ReturnAccount for inspection; the tick, progress and loading callbacks record nothing.
     */
    private class Screen : MobileVerificationView {
        val events = mutableListOf<String>()
        var account: ReturnAccount? = null
        override fun openVerifyOtp() { events += "openOtp" }
        override fun onSecureCodeVerified(returnVerifyCode: ReturnVerifyCode) { events += "secureCode:${returnVerifyCode.returncode}" }
        override fun onResendRequested() { events += "verify" }
        override fun onCountryConfirmed() { events += "countryConfirmed" }
        override fun onResendTick() {}
        override fun onRetryTick() { events += "retry" }
        override fun onAccountResult(returnAccount: ReturnAccount?, showLoader: Boolean) { account = returnAccount; events += "account:${returnAccount?.returncode}" }
        /**
         * Tagged "countries" because the test takes this callback as the signal that loadData has
         * stored the country list.
         */
        override fun prefillSavedNumber() { events += "countries" }
        override fun showProgress() {}
        override fun dismissProgress() {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun isLoading() = false
        override fun showMessage(message: String?) { events += "message:$message" }
        override fun showTryAgainError() { events += "tryAgain" }
        override fun onInvalidPhoneHash() {}
        override fun onSessionExpired() {}

        /**
         * Polls for up to 10 seconds, idling the main looper each round to deliver results. Tags
         * are matched by prefix, so "account:" matches any return code. On timeout it throws with
         * the tags seen so far.
         */
        fun await(event: String) {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                if (events.any { it.startsWith(event) }) return
                Thread.sleep(20)
            }
            throw AssertionError("no $event in $events")
        }
    }

    @Test
    fun mobileNumberGetsItsOtp() {
        val server = ExchangeStandIn.start()
        val screen = Screen()
        val presenter = MobileVerificationPresenter<Screen>()
        presenter.attachView(screen)

        presenter.loadData()
        screen.await("countries")
        // Reads back the list that loadData stored in preferences; the India entry must carry ISD
        // code 91.
        val india: Country = CountryManager.getInstance().getCountryListFromPrefs().countryDetails.first { it.getmCountryName() == "India" }
        assertEquals("91", india.getmISDCode())

        // Registration is answered through onCountryConfirmed and leaves the uuid in
        // AuthRoutes.devices; confirmCountry with India's three-letter code then ends in
        // onResendRequested.
        presenter.registerDevice(RegisterDeviceRequest().apply { setUuid("device-1") })
        screen.await("countryConfirmed")
        assertTrue(AuthRoutes.devices.containsKey("device-1"))
        presenter.confirmCountry(india.getmThreeLetterIsoCode(), true)
        screen.await("verify")

        // The screen's requestOtp: the account lookup, then (its Success) the OTP by SMS.
        val phone = "9666612345"
        // The request runs on the IO scheduler and its result is observed on the main thread,
        // which is why await must idle the main looper to see the account tag.
        val callback = OtpRequestCallback(presenter, OtpType.DefaultOTP.value)
        RxObservable(PhoneVerificationRequest("IND", phone, OtpType.DefaultOTP.value))
            .subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get()).subscribe(callback)
        screen.await("account:")
        assertEquals(ResponseCode.Success.value, screen.account?.returncode)
        assertTrue(screen.account!!.isOtpProviderAllowed)

        // The number is stored first, and the verification id saved after getAccount is then
        // looked up in the server state to confirm the OTP went to that number.
        PreferenceStore.putString("prefUserNumber", phone)
        presenter.getAccount("", "IND", true)
        screen.await("openOtp")
        val id = PreferenceStore.getString("prefVerificationId")
        assertEquals(phone, server.state.verifications[id]!!.phone)
    }

    @Test
    fun blockedAccountIsRefusedAtTheLookup() {
        val server = ExchangeStandIn.start()
        // addUser returns the user record, and its blocked flag is set before the lookup so the
        // server answers with AccountBlockDuetoTooManyPINattempts.
        server.state.addUser("9666600000", "2468", 0.0).blocked = true
        val screen = Screen()
        val presenter = MobileVerificationPresenter<Screen>()
        presenter.attachView(screen)
        RxObservable(PhoneVerificationRequest("IND", "9666600000", OtpType.DefaultOTP.value))
            .subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get()).subscribe(OtpRequestCallback(presenter, OtpType.DefaultOTP.value))
        screen.await("account:")
        assertEquals(ResponseCode.AccountBlockDuetoTooManyPINattempts.value, screen.account?.returncode)
    }
}
