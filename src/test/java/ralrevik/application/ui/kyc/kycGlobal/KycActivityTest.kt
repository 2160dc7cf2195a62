package ralrevik.application.ui.kyc.kycGlobal

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.kyc.occupation.IdentifyFragment
import app.kyc.occupation.KycTabFragment
import kyc.KycWelcomeFragment
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ExchangeStandIn
import standin.KycRoutes

/** The in-house KYC screen opens on the page that the KYC status the stand-in reports calls for (read with a renewed token once the access token expired). */
@RunWith(RobolectricTestRunner::class)
class KycActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = stopKoin()

    @Test
    fun notStartedUserStartsVerification() {
        val server = signIn("+15550101901")
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            awaitFragment(scenario) { it is IdentifyFragment }
            scenario.onActivity { screen ->
                val start = findAll(screen.window.decorView).filterIsInstance<Button>().first { it.text == "Start verification" }
                start.performClick()
            }
            awaitFragment(scenario) { it is KycTabFragment }
        }
        assertTrue(server.received.any { it.method == "POST" && it.path == "/api/v1/kyc/initiate" })
    }

    @Test
    fun rejectedUserSeesReasonAndReattempts() {
        val server = signIn("+15550101902")
        val user = server.state.users.values.first { it.phone == "+15550101902" }
        KycRoutes.record(user.userId).apply {
            initiated = true
            verificationStatus = 4
            rejectReason = "Address proof is blurred"
            documents["IDdocument"] = 3
            documents["AddressProof"] = 4
        }
        // The access token has expired: the status read renews it and goes again.
        server.state.expireTokens()
        ActivityScenario.launch(KycActivity::class.java).use { scenario ->
            awaitFragment(scenario) { it is KycWelcomeFragment }
            scenario.onActivity { screen ->
                val texts = findAll(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
                assertTrue(texts.any { it == "Verification status: Rejected" })
                assertTrue(texts.any { it.contains("Address proof is blurred") })
                findAll(screen.window.decorView).filterIsInstance<Button>().first { it.text == "Continue" }.performClick()
            }
            awaitFragment(scenario) { it is KycTabFragment }
            scenario.onActivity { screen ->
                // The steps open at the first one not verified: the address proof.
                assertEquals(2, (screen.currentFragment as KycTabFragment).selectedTab)
            }
        }
    }

    private fun signIn(phone: String): ExchangeStandIn {
        val server = ExchangeStandIn.start()
        val session = server.state.issue(server.state.addUser(phone, "1234", 0.0))
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        return server
    }

    private fun awaitFragment(scenario: ActivityScenario<KycActivity>, test: (Any?) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var found = false
        while (!found && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { found = test(it.currentFragment) && it.currentFragment?.isVisible == true }
        }
        assertTrue("the expected KYC page did not show", found)
    }

    private fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()
}
