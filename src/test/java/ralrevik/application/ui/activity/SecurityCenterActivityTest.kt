/*
 * Drives the Compose security centre of a signed-in user against an ExchangeStandIn server. It
 * uses Compose semantics queries for the screen and View lookups for the dialogs and activities
 * the screen opens. The session rule (order 0) signs in before the compose rule (order 1) launches
 * the activity, so the first load has tokens. Each test acts on a control and waits for the
 * server's answer by polling the Compose tree, the looper or the AuthRoutes maps. It then checks
 * the resulting state on the server. keys, waitFor and dialog are the shared lookup and polling
 * helpers.
 */
package ralrevik.application.ui.activity

import android.app.Application
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.isEnabled
import androidx.lifecycle.Lifecycle
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import prefs.PreferenceStore
import standin.AuthRoutes
import standin.ExchangeStandIn
import standin.ExchangeState

/**
 * The security centre of a signed-in user: switching the transaction PIN takes the PIN and then the
 * OTP the stand-in sent; turning fingerprint unlock on checks the PIN on SetUpFingerPrintActivity
 * and keeps it for the fingerprint once a finger is recognised.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityCenterActivityTest {
    /** The user is signed in before the screen opens, so its first load runs with the session. */
    @get:Rule(order = 0)
    val session = object : ExternalResource() { override fun before() = signedIn() }

    /**
     * The activity is launched by this rule only after the session rule's before has run.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<SecurityCenterActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The same phone is used for the server user, the stored phone and the filtering of
     * verification codes.
     */
    private val phone = "9777712345"
    private lateinit var server: ExchangeStandIn
    private lateinit var user: ExchangeState.User

    private fun signedIn() {
        server = ExchangeStandIn.start()
        // If the server state already holds this phone, that user is reused instead of being added
        // again.
        user = server.state.users[phone] ?: server.state.addUser(phone, "2468", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(app).save(session.accessToken, session.refreshToken)
        AuthTokenStore(app).phone = phone
        PreferenceStore.putBoolean("isLogin", true)
    }

    /**
     * Matches by test tag when one is given, otherwise by text; text!! throws if neither is
     * passed. The unmerged tree also counts nodes inside merged parents, and the wait is 20
     * seconds.
     */
    private fun waitFor(tag: String? = null, text: String? = null) = compose.waitUntil(20_000) {
        val matcher = if (tag != null) hasTestTag(tag) else hasText(text!!)
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun transactionPinIsSwitchedWithThePinAndTheOtp() {
        compose.onNodeWithTag("Transaction PIN switch").performClick()
        waitFor(tag = "pin input")
        compose.onNodeWithTag("pin input").performTextInput("2468")
        compose.onNodeWithText("Submit").performClick()
        waitFor(tag = "otp input")
        // Picks the latest code sent to the phone by comparing request ids as numbers after the
        // "VR" prefix. For example, VR12 beats VR7, which a plain string comparison would get
        // wrong. maxBy throws if no code was sent.
        val code = server.state.verifications.values.filter { it.phone == phone }
            .maxBy { it.requestId.removePrefix("VR").toLong() }.code
        compose.onNodeWithTag("otp input").performTextInput(code)
        compose.onNodeWithText("Verify").performClick()
        waitFor(text = "Transaction PIN updated")
        // Success means the server's transactionPin collection now contains this user's id.
        assertTrue(user.userId in AuthRoutes.transactionPin)
    }

    @Test
    fun fingerprintUnlockIsSetUpAfterThePinCheck() {
        // The feature flag, detected hardware and one enrolled fingerprint together let the switch
        // go on to the setup screen.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)

        compose.onNodeWithTag("Fingerprint unlock switch").performClick()
        compose.waitForIdle()
        // The switch only starts SetUpFingerPrintActivity, and the test launches that intent
        // itself.
        val next = shadowOf(compose.activity).nextStartedActivity
        assertEquals(SetUpFingerPrintActivity::class.java.name, next.component?.className)

        ActivityScenario.launch<SetUpFingerPrintActivity>(next).use { scenario ->
            scenario.onActivity { screen -> "2468".forEach { d -> keys(screen.window.decorView).first { it.text == d.toString() }.performClick() } }
            val deadline = System.currentTimeMillis() + 10_000
            var shown = false
            while (!shown && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                // The fragment tagged "encrypt" being resumed shows the PIN check has passed and
                // the fingerprint dialog is up.
                scenario.onActivity { shown = it.supportFragmentManager.findFragmentByTag("encrypt")?.isResumed == true }
                Thread.sleep(20)
            }
            assertTrue("the fingerprint dialog opened", shown)
            // The shadow reports a recognised finger, and the idle delivers the callback that
            // stores the preference.
            fingerprints.authenticationSucceeds()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, PreferenceStore.getInt("fingerprintpref"))
        }
    }

    /**
     * Returns the latest dialog once it is a showing AlertDialog, polling the looper for up to 10
     * seconds.
     */
    private fun dialog(): AlertDialog {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no dialog")
    }

    @Test
    fun pendingTransactionIsConfirmedWithThePin() {
        // nanoTime makes the id unique across tests that share the server maps.
        val pending = AuthRoutes.PendingTransaction("T" + System.nanoTime(), user.userId, "Withdraw 0.1 BTC")
        AuthRoutes.pendingTransactions[pending.id] = pending
        // Going back to CREATED and then to RESUMED runs the screen's resume again, so it loads
        // the pending transaction that was added after launch.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        waitFor(text = "Confirm transaction")
        // The wrong code 1111 has to leave two attempts, both on the server object and in the
        // on-screen text.
        compose.onNodeWithTag("code input").performTextInput("1111")
        compose.waitUntil(10_000) { pending.attemptsLeft == 2 }
        waitFor(text = "2 attempts left")
        // The input is disabled while a check runs, so typing only resumes once it is enabled
        // again.
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("code input") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("code input").performTextInput("2468")
        compose.waitUntil(10_000) { pending.confirmed }
        // Success is the server's confirmed flag followed by the confirmation prompt leaving the
        // screen.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Confirm transaction")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun passwordIsChanged() {
        compose.onNodeWithText("Change password").performClick()
        val dialog = dialog()
        val fields = mutableListOf<EditText>()
        // Collects the dialog's EditTexts depth-first in layout order. The test treats the first
        // as the current password and the second as the new one.
        fun collect(view: View) { if (view is EditText) fields += view else if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) } }
        collect(dialog.window!!.decorView)
        // Uses the server's stored password for this user, or an empty string if it has none.
        fields[0].setText(AuthRoutes.passwords[user.userId] ?: "")
        fields[1].setText("n3w-passw0rd")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Success is only observed on the server map, which the request updates off the main
        // thread.
        compose.waitUntil(10_000) { AuthRoutes.passwords[user.userId] == "n3w-passw0rd" }
    }

    @Test
    fun devicesAreListed() {
        // The device entry is keyed and named per user so that the name checked below belongs to
        // this test.
        AuthRoutes.devices["test-device-" + user.userId] = "Pixel Test " + user.userId
        // The OnClick semantics action is invoked directly rather than through a simulated touch.
        compose.onNodeWithTag("Manage devices").performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Looks through every shown AlertDialog for a list item equal to this user's device
            // name.
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { d ->
                d.listView?.adapter?.let { a -> (0 until a.count).any { a.getItem(it).toString() == "Pixel Test " + user.userId } } == true
            }
        }
    }

    @Test
    fun changePinGoesToItsOtp() {
        compose.onNodeWithText("Change PIN").performClick()
        compose.waitForIdle()
        val next = shadowOf(compose.activity).nextStartedActivity
        // The Change PIN row has to start the activity named by
        // navigation.ActivityRestarter.VERIFY_OTP, with fromScreen set to ChangePinRequest's
        // value.
        assertEquals(navigation.ActivityRestarter.VERIFY_OTP, next.component?.className)
        assertEquals(ralrevik.application.data.remote.apimanager.PinRequestType.ChangePinRequest.value, next.getIntExtra("fromScreen", -1))

        // The server forgot the session: the OTP screen's code request is refused, so is the
        // refresh it tries, and the app starts over at the splash, signed out.
        server.state.sessions.clear()
        // Refresh calls are counted before launch, so that only the ones this flow makes are
        // compared below.
        val refreshes = server.received.count { it.path == "/api/v1/auth/refresh" }
        // The OTP screen is launched from the captured intent as a plain Activity.
        ActivityScenario.launch<android.app.Activity>(next).use {
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idle()
                !PreferenceStore.getBoolean("isLogin")
            }
        }
        // Both a new refresh attempt and the cleared access token are needed to show the sign-out
        // path ran.
        assertTrue(server.received.count { it.path == "/api/v1/auth/refresh" } > refreshes && AuthTokenStore(app).accessToken == null)
        // generateSequence drains every started intent until the queue returns null, because the
        // launcher's intent may not be the first one.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == navigation.ActivityRestarter.LAUNCHER })
    }

    private fun keys(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { keys(view.getChildAt(it)) }
        else -> emptyList()
    }
}
