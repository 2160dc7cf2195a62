package ralrevik.application.ui.user.signin

import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.PhoneAuthProvider
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ralrevik.application.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.OtpType
import ralrevik.application.ui.activity.ConfirmVerifiedActivity
import ralrevik.application.ui.user.password.PasswordActivity
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity
import standin.AuthRoutes
import standin.ExchangeStandIn
import java.time.Duration

/**
 * The OTP screen reached from the launcher. A new number verified by Firebase's SMS code goes on to
 * confirm the account; an existing account whose number Firebase can't take gets the server's SMS:
 * a wrong code and an expired one are refused, then "Call me" polls the IVR call until it is
 * answered and the user goes on to sign in.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyOtpTest {

    private fun ActivityScenario<VerifyOTPActivity>.input(): String {
        var text = ""
        onActivity { text = it.binding.otpInput.text.toString() }
        return text
    }

    @Test
    fun firebaseCodeVerifiesANewNumber() {
        val server = ExchangeStandIn.start()
        val otp = otpScreenFromLauncher("7700900123")
        val before = server.received.count { it.path == "/api/v1/auth/otp/verify" }
        assertEquals(OtpType.FireBaseOTP.value, otp.getIntExtra("OtpProvider", -1))
        ActivityScenario.launch<VerifyOTPActivity>(otp).use { scenario ->
            scenario.enter("000000")
            awaitUntil("wrong code cleared") { scenario.input().isEmpty() }
            scenario.enter(PhoneAuthProvider.sentCode("+447700900123")!!)
            awaitStarted(ConfirmVerifiedActivity::class.java.name)
        }
        assertEquals(before + 1, server.received.count { it.path == "/api/v1/auth/otp/verify" })
    }

    @Test
    fun serverSmsAndIvrCallSignInAnExistingAccount() {
        val server = ExchangeStandIn.start()
        val phone = "77009001234567" // too long for Firebase: the server's SMS is used
        server.state.addUser(phone, "2468", 0.0)
        val otp = otpScreenFromLauncher(phone)
        val before = server.received.count { it.path == "/api/v1/auth/otp/verify" }
        assertEquals(OtpType.DefaultOTP.value, otp.getIntExtra("OtpProvider", -1))
        val requestId = PreferenceStore.getString("prefVerificationId")!!
        val code = server.state.verifications[requestId]!!.code
        ActivityScenario.launch<VerifyOTPActivity>(otp).use { scenario ->
            scenario.enter(if (code == "111111") "222222" else "111111")
            awaitUntil("wrong code refused") { scenario.input().isEmpty() }
            AuthRoutes.expire(requestId)
            scenario.enter(code)
            awaitUntil("expired code refused") { scenario.input().isEmpty() }
            val polled = server.received.count { it.path == "/api/v1/auth/otp/status" }
            scenario.onActivity { it.binding.callMeButton.performClick() }
            awaitUntil("call polled until answered") {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
                server.received.count { it.path == "/api/v1/auth/otp/status" } - polled >= AuthRoutes.pollsUntilAnswered
            }
            val next = awaitStarted(PasswordActivity::class.java.name)
            assertEquals("true", next.getStringExtra("FromVerification"))
            // On this fresh device the account's PIN signs in with the verified number.
            ActivityScenario.launch<PasswordActivity>(next).use { pin ->
                pin.onActivity { screen ->
                    screen.window.decorView.findAll(EditText::class.java).single().setText("2468")
                    keys(screen.window.decorView).single().performClick()
                }
                awaitStarted(SplashActivity::class.java.name)
            }
        }
        assertEquals(before + 2, server.received.count { it.path == "/api/v1/auth/otp/verify" })
        assertTrue(PreferenceStore.getBoolean("isLogin"))
        assertEquals(phone, AuthTokenStore(ApplicationProvider.getApplicationContext<android.app.Application>()).phone)
    }
}

/** The views of type [type] under this view. */
private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
    type.isInstance(this) -> listOf(type.cast(this)!!)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
    else -> emptyList()
}
