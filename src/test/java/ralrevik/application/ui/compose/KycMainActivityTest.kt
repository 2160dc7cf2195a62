/*
 * Drives the Compose KYC screens as MainActivity's startKyc starts them, against an
 * ExchangeStandIn server. signIn adds a user with a random phone, saves the session and login
 * flag, and returns the server's KYC record after a lambda has shaped it. startFromMain saves the
 * KYC status taken from the user details and calls startKyc on a launched MainActivity. It returns
 * the started intent, which each test relaunches. waitForText and click poll the unmerged tree by
 * substring, and after each flow the record's fields are checked as the server-side outcome.
 */
package ralrevik.application.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.nav.startKyc
import kyc.KycApi
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.KycRoutes

/**
 * The Compose KYC flow, started the way the app starts it (startKyc, from the main screen): the
 * status the stand-in reports, the consents and the PEP declaration, the vendor SDK's result,
 * the re-attempt after a rejection, and the exits.
 */
@RunWith(RobolectricTestRunner::class)
class KycMainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server is started when the test instance is created, before any rule or test body runs.
     */
    private val server = ExchangeStandIn.start()

    /**
     * apply runs setUp on the record and returns that same record, so tests can later read the
     * fields the screens changed.
     */
    private fun signIn(setUp: KycRoutes.KycRecord.() -> Unit = {}): KycRoutes.KycRecord {
        val user = server.state.addUser("+1555040" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        return KycRoutes.record(user.userId).apply(setUp)
    }

    /** Starts KYC from the main screen (startKyc, after the user's details are loaded) and returns what it started. */
    private fun startFromMain(): Intent {
        // The kycStatus object from the user details is saved before MainActivity launches, so
        // startKyc acts on the server's current status.
        KycApi.saveKycStatus(KycApi.get(context, "api/v1/user/details").getAsJsonObject("kycStatus"))
        var intent: Intent? = null
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity { activity ->
                startKyc(activity)
                // The intent is captured while the main activity is alive. The !! below fails if
                // startKyc started nothing.
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        return intent!!
    }

    /**
     * On timeout, the error carries a printout of the first root's tree to show what was on
     * screen.
     */
    private fun waitForText(text: String) = try {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
        throw AssertionError("No \"$text\" in:\n" + compose.onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().printToString(), e)
    }

    private fun click(text: String) {
        waitForText(text)
        // onFirst picks the first match when several nodes contain the text.
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).onFirst().performClick()
        compose.waitForIdle()
    }

    @Test
    fun rejectedUserSeesTheReasonAndReattempts() {
        // A record with consent given and rejected with a reason, and with hvOutcome
        // "auto_approved" for the re-attempt.
        val record = signIn {
            initiated = true; verificationStatus = 4; rejectReason = "Selfie did not match"; consentGiven = true
            hvOutcome = "auto_approved"
        }
        val intent = startFromMain()
        assertEquals(KycMainActivity::class.java.name, intent.component?.className)
        // startKyc has to pass a status extra of 1 for this record.
        assertEquals(1, intent.getIntExtra("status", -1))
        ActivityScenario.launch<KycMainActivity>(intent).use {
            // Three re-attempts are left before the re-attempt is used.
            waitForText("rejected: Selfie did not match. Re-attempts left: 3")
            click("RE-ATTEMPT KYC")
            // The retry sheet: going back to trading is its action, re-attempting its way out.
            click("Not now")
            waitForText("Your identity is verified.")
            // Verified: the bank exit.
            click("ADD BANK ACCOUNT")
            it.onActivity { activity ->
                assertEquals(ralrevik.application.ui.webview.DraroTiaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
                assertTrue(activity.isFinishing)
            }
        }
        // One re-attempt lowers the count from 3 to 2, and the record ends with verificationStatus
        // 3.
        assertEquals(2, record.attemptsLeft)
        assertEquals(3, record.verificationStatus)
    }

    @Test
    fun newUserGivesConsentsDeclaresPepAndWaitsForReview() {
        val record = signIn { hvOutcome = "needs_review" }
        // Requests are counted first, so drop(start) keeps only those made by this flow.
        val start = server.received.size
        ActivityScenario.launch<KycMainActivity>(startFromMain()).use { scenario ->
            waitForText("You have not started your verification yet.")
            click("START VERIFICATION")
            click("I agree to the KYC terms")
            click("I allow my records")
            click("I am not a politically exposed person")
            click("AGREE AND CONTINUE")
            waitForText("Start your KYC")
            click("PROCEED")
            waitForText("You are a politically exposed person")
            click("OKAY")
            waitForText("Your verification is in review.")
            click("Go to home")
            scenario.onActivity { activity ->
                assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
                assertTrue(activity.isFinishing)
            }
        }
        val sent = server.received.drop(start).map { it.path }
        // containsAll ignores order and any other requests in between.
        assertTrue(sent.containsAll(listOf("/api/v1/kyc/consent", "/api/v1/kyc/initiate")))
        // The record has to show both the consent and the PEP flag set.
        assertTrue(record.consentGiven && record.isPep)
        assertEquals(2, record.verificationStatus)
    }

    @Test
    fun switchingFlowAndLeavingAskFirst() {
        val record = signIn()
        ActivityScenario.launch<KycMainActivity>(startFromMain()).use { scenario ->
            click("Switch KYC method")
            waitForText("Try Manual KYC instead?")
            click("PROCEED")
            // Switching is confirmed on the server record, whose flow becomes "Manual".
            compose.waitUntil(10_000) { record.flow == "Manual" }
            // Back goes through the dispatcher, which shows the progress-saved prompt instead of
            // leaving at once.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("Your progress is saved.")
            click("OKAY")
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun toolbarsSupportIconOpensTheSupportCentre() {
        signIn()
        ActivityScenario.launch<KycMainActivity>(startFromMain()).use { scenario ->
            waitForText("You have not started your verification yet.")
            // The toolbar's leading support icon is the screen's first clickable node.
            compose.onAllNodes(androidx.compose.ui.test.hasClickAction(), useUnmergedTree = true).onFirst().performClick()
            // The support icon has to start SupportCenterActivity and finish the KYC screen.
            scenario.onActivity { activity ->
                assertEquals(ralrevik.application.ui.support.SupportCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
                assertTrue(activity.isFinishing)
            }
        }
    }

    @Test
    fun inHouseUserWithoutPanGoesToTheInHouseFlow() {
        signIn { flow = "InHouse"; hasPan = false }
        // With flow "InHouse" and no PAN, startKyc starts KycActivity instead of KycMainActivity,
        // and the test only checks that target.
        assertEquals(KycActivity::class.java.name, startFromMain().component?.className)
    }
}
