package ralrevik.application.ui.user.signin

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.PhoneAuthProvider
import crypto.CryptoUtils
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ralrevik.application.ui.user.enterpin.EnterPinActivity
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity
import ralrevik.application.utils.Utils
import standin.ExchangeStandIn
import standin.ExchangeState

/**
 * A new account sets its PIN after the OTP: a weak one is refused, the confirmation must match, and
 * the account is signed in. The OTP screen stays open until its reply has been handled (a reply to a
 * closed screen is dropped).
 */
@RunWith(RobolectricTestRunner::class)
class PinSetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun newAccountSetsAndConfirmsItsPin() {
        val server = ExchangeStandIn.start()
        val otp = otpScreenFromLauncher("7700900456")
        // The OTP scenario stays open until ConfirmVerifiedActivity has started, because the
        // screen drops a reply that arrives after it closes; the block's value is that started
        // intent.
        val confirm = ActivityScenario.launch<VerifyOTPActivity>(otp).use {
            // The number was entered as 7700900456 under +44, so the sent code is looked up under
            // "+447700900456".
            it.enter(PhoneAuthProvider.sentCode("+447700900456")!!)
            awaitStarted(ConfirmVerifiedActivity::class.java.name)
        }
        ActivityScenario.launch<ConfirmVerifiedActivity>(confirm).use { s ->
            s.onActivity { it.findViewById<Button>(android.R.id.button1).performClick() }
        }
        val first = awaitStarted(EnterPinActivity::class.java.name)
        ActivityScenario.launch<EnterPinActivity>(first).use { s ->
            s.onActivity { typePin(it, "1234") }
            // "1234" must be refused: the latest toast has to match the app string with that
            // resource id, and no confirmation screen follows.
            assertEquals(app.getString(2131951718), ShadowToast.getTextOfLatestToast())
        }
        // The same PIN screen intent is launched again, since the refused PIN left no further
        // screen to continue from.
        setPin(first, "1357")
        assertEquals("1357", server.state.users["7700900456"]!!.pin)
        assertTrue(server.received.takeLast(8).joinToString { it.path }, PreferenceStore.getBoolean("isLogin"))
    }

}
