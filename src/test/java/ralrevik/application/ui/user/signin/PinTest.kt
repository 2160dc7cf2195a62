package ralrevik.application.ui.user.signin

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.PhoneAuthProvider
import crypto.CryptoUtils
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.ui.activity.AccountBlockActivity
import ralrevik.application.ui.activity.ConfirmVerifiedActivity
import ralrevik.application.ui.activity.PinLockActivity
import ralrevik.application.ui.activity.SplashActivity
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.user.password.PasswordActivity
import ralrevik.application.ui.user.enterpin.EnterPinActivity
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity
import ralrevik.application.utils.Utils
import standin.ExchangeStandIn
import standin.ExchangeState

/**
 * PINs: a signed-in user who forgot the PIN confirms it with the OTP (the PIN is cleared), sets a new
 * one from the blocked screen and is signed in with it, and then Change PIN goes on to its OTP; a blocked account sets a new PIN through the reset-PIN link; the security
 * centre's "Change PIN" sends an OTP, then the new PIN is set and the app starts over.
 */
@RunWith(RobolectricTestRunner::class)
class PinTest {
    /**
     * An empty compose rule, so tests can wait on and tap Compose screens launched by
     * ActivityScenario themselves.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun forgotPinIsConfirmedWithTheOtp() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("9666612345", "2468", 0.0)
        // Only the phone is stored, not a session, so the launcher goes to the PIN lock for this
        // user.
        AuthTokenStore(app).phone = user.phone
        PreferenceStore.putBoolean("isLogin", true)
        returningDevice()
        // Splash is opened and closed at once; the next started activity, the PIN lock, is what
        // matters.
        ActivityScenario.launch(SplashActivity::class.java).use { }
        val lock = awaitStarted(PinLockActivity::class.java.name)
        ActivityScenario.launch<PinLockActivity>(lock).use { s ->
            s.onActivity { it.findViewById<TextView>(R.id.forgotPinText).performClick() }
            val otp = awaitStarted(VerifyOTPActivity::class.java.name)
            // The OTP screen's intent carries the flow in "fromScreen"; -1 is the fallback when
            // the extra is missing, which fails the assert.
            assertEquals(PinRequestType.ForgetPinRequest.value, otp.getIntExtra("fromScreen", -1))
            val code = server.state.verifications[otp.getStringExtra("prefSwitchVerificationId")]!!.code
            // The OTP scenario stays open until AccountBlockActivity starts, so the verify reply
            // is handled before the screen closes.
            ActivityScenario.launch<VerifyOTPActivity>(otp).use {
                it.enter(code)
                val blocked = awaitStarted(AccountBlockActivity::class.java.name)
                assertEquals("", user.pin)
                ActivityScenario.launch<AccountBlockActivity>(blocked).use { b ->
                    b.onActivity { it.findViewById<Button>(R.id.resetPinButton).performClick() }
                }
            }
        }
        // The reset tap starts EnterPinActivity, which must be in ResetPin mode.
        val reset = awaitStarted(EnterPinActivity::class.java.name)
        assertEquals(PinRequestType.ResetPin.value, reset.getIntExtra("fromScreen", -1))
        setPin(reset, "8024")
        assertEquals("8024", user.pin)
        // Signed in with the new PIN: the session it was issued works, and the lock takes the PIN.
        assertTrue(PreferenceStore.getBoolean("isLogin"))
        assertEquals(user.userId, server.state.sessions[AuthTokenStore(app).accessToken]!!.userId)
        // Launched without extras; typing the new PIN must lead to MainActivity.
        ActivityScenario.launch(PinLockActivity::class.java).use { s ->
            s.onActivity { typePin(it, "8024") }
            awaitStarted(ralrevik.application.ui.main.MainActivity::class.java.name)
        }
        // The reset cleared the block, so the security centre's Change PIN takes the PIN, then its OTP.
        PreferenceStore.putString("prefCurrency", "GBP")
        // The new-account screen is Compose; "Security" can take up to 20 s to appear while its
        // data loads.
        ActivityScenario.launch(NewAccountActivity::class.java).use {
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Security")).fetchSemanticsNodes().isNotEmpty() }
            // performScrollTo brings the item into view first, since it may lie below the visible
            // part of the list.
            compose.onNodeWithText("Security").performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Change PIN")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Change PIN").performClick()
        }
        // PasswordActivity takes the current PIN in its android.R.id.edit field, and button1
        // submits it; the next screen must be the OTP screen in ChangePinRequest mode.
        ActivityScenario.launch<PasswordActivity>(awaitStarted(PasswordActivity::class.java.name)).use { s ->
            s.onActivity { it.findViewById<EditText>(android.R.id.edit).setText("8024"); it.findViewById<Button>(android.R.id.button1).performClick() }
            assertEquals(PinRequestType.ChangePinRequest.value, awaitStarted(VerifyOTPActivity::class.java.name).getIntExtra("fromScreen", -1))
        }
    }

    @Test
    fun blockedAccountSetsANewPinThroughTheResetLink() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("7700900789", "2468", 0.0).apply { blocked = true }
        val sent = ExchangeState.Verification(server.state.nextId("VR"), server.state.nextId("VI"), user.phone, "135790", 1)
        server.state.verifications[sent.requestId] = sent
        // The link's last path segment is the request id encrypted with Utils.getEncryptionKey(),
        // passed to the mobile number screen as "intentData".
        val link = "https://v.exchange.example/pv/" + CryptoUtils.encrypt(sent.requestId, Utils.getEncryptionKey())
        val open = Intent(app, VerifyMobileActivity::class.java).putExtra("intentData", link)
        ActivityScenario.launch<VerifyMobileActivity>(open).use { s ->
            awaitUntil("country list") { var ok = false; s.onActivity { ok = it.binding.countryCodeText.text.isNotEmpty() }; ok }
            // Country, number and terms are filled in as a user would, then Continue; with the
            // link present, the next screen must be the PIN entry in ResetPin mode rather than an
            // OTP screen.
            s.onActivity {
                pickUnitedKingdom(it)
                it.binding.mobileNumberInput.setText(user.phone)
                it.binding.termsCheckBox.isChecked = true
                it.binding.continueButton.performClick()
            }
            val reset = awaitStarted(EnterPinActivity::class.java.name)
            assertEquals(PinRequestType.ResetPin.value, reset.getIntExtra("fromScreen", -1))
            setPin(reset, "8024")
        }
        assertEquals("8024", user.pin)
        assertTrue(!user.blocked)
    }

    @Test
    fun changePinTakesTheOtpThenTheNewPin() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("9444412345", "2468", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(app).save(session.accessToken, session.refreshToken)
        AuthTokenStore(app).phone = user.phone
        PreferenceStore.putBoolean("isLogin", true)
        // What the security centre's "Change PIN" starts.
        val open = Intent().setClassName(app.packageName, navigation.ActivityRestarter.VERIFY_OTP)
            .putExtra("fromScreen", PinRequestType.ChangePinRequest.value)
        // Starts the OTP screen by class name with the extra that Change PIN passes, without going
        // through the security centre.
        ActivityScenario.launch<VerifyOTPActivity>(open).use { s ->
            awaitUntil("code sent") { server.state.verifications.values.any { it.phone == user.phone } }
            // The code of the first verification recorded for this phone is entered.
            s.enter(server.state.verifications.values.first { it.phone == user.phone }.code)
            val pin = awaitStarted(EnterPinActivity::class.java.name)
            assertEquals(PinRequestType.ChangePinRequest.value, pin.getIntExtra("fromScreen", -1))
            // After a PIN change, the confirmation screen must start SplashActivity instead of
            // MainActivity.
            setPin(pin, "8642", SplashActivity::class.java.name)
        }
        assertEquals("8642", user.pin)
    }
}
