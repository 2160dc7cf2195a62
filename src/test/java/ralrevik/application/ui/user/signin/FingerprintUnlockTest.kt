package ralrevik.application.ui.user.signin

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import prefs.PreferenceStore
import ralrevik.application.ui.activity.PinLockActivity
import ralrevik.application.ui.activity.SetUpFingerPrintActivity
import ralrevik.application.ui.activity.SplashActivity
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn

/**
 * Fingerprint unlock: once set up with the PIN (SetUpFingerPrintActivity), the launcher's PIN lock
 * opens the fingerprint dialog and a recognised finger signs the user in with the kept PIN.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintUnlockTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * True only when a fragment with that tag exists and is resumed; a missing fragment counts as
     * not shown.
     */
    private fun <A : FragmentActivity> ActivityScenario<A>.awaitDialog(tag: String) = awaitUntil("$tag dialog") {
        var shown = false
        onActivity { shown = it.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        shown
    }

    @Test
    fun aRecognisedFingerUnlocksTheApp() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("9555512345", "2468", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(app).save(session.accessToken, session.refreshToken)
        AuthTokenStore(app).phone = user.phone
        PreferenceStore.putBoolean("isLogin", true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        // One enrolled fingerprint, so the manager reports that fingerprints are set up.
        fingerprints.setDefaultFingerprints(1)

        ActivityScenario.launch<SetUpFingerPrintActivity>(Intent(app, SetUpFingerPrintActivity::class.java)).use { s ->
            s.onActivity { typePin(it, "2468") }
            s.awaitDialog("encrypt")
            // Reports a successful scan to whatever authentication is in progress, which here is
            // the resumed "encrypt" dialog.
            fingerprints.authenticationSucceeds()
            awaitUntil("fingerprint on") { PreferenceStore.getInt("fingerprintpref") == 1 }
        }

        // Marks the device as past its first run, so Splash goes on to the PIN lock instead of the
        // walk-through.
        returningDevice()
        // The scenario closes at once; only the activity it starts, picked up by awaitStarted, is
        // used.
        ActivityScenario.launch(SplashActivity::class.java).use { }
        val lock = awaitStarted(PinLockActivity::class.java.name)
        ActivityScenario.launch<PinLockActivity>(lock).use { s ->
            s.awaitDialog("decrypt")
            fingerprints.authenticationSucceeds()
            awaitStarted(MainActivity::class.java.name)
        }
        assertTrue(server.received.any { it.path == "/api/v1/auth/token" })
    }
}
