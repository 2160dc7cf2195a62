/*
 * Switches a signed-in user's KYC from the automatic flow to the manual one and checks three
 * results. The server's record for the user turns to "Manual", the consent step opens, and a
 * kyc_switch_initiate event goes out with its switch type. The user is created directly on the
 * server's state, and its tokens are saved before MainActivity starts. The KYC status is fetched
 * and saved before startKyc is called.
 */
package app.taldera.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.nav.startKyc
import app.di4.AnalyticsTracker
import kyc.KycApi
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.ui.compose.KycMainActivity
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.KycRoutes

/** Switching the KYC screen to the manual flow (KycSwitchAction): the server's flow changes, the event goes out, the start step opens. */
@RunWith(RobolectricTestRunner::class)
class KycSwitchActionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits up to 20 seconds for any node whose unmerged text contains [text], then clicks the
     * first one. Searching the unmerged tree reaches text that sits inside merged buttons.
     */
    private fun click(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).onFirst().performClick()
        compose.waitForIdle()
    }

    @Test
    fun switchToManualKycOpensTheStartStep() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+1555041" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        val record = KycRoutes.record(user.userId)
        // Stores the kycStatus object from the user details response, so the saved status matches
        // the server's before startKyc runs.
        KycApi.saveKycStatus(KycApi.get(context, "api/v1/user/details").getAsJsonObject("kycStatus"))
        var intent: Intent? = null
        // startKyc runs on the live MainActivity. The intent it starts is captured here, then
        // launched as its own scenario once the main scenario has closed.
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity { startKyc(it); intent = shadowOf(it).nextStartedActivity }
        }
        ActivityScenario.launch<KycMainActivity>(intent).use {
            click("Switch KYC method")
            click("PROCEED")
            compose.waitUntil(10_000) { record.flow == "Manual" }
            // The switched flow opens the start step: the consents come first.
            click("I agree to the KYC terms")
        }
        val event = GlobalContext.get().get<AnalyticsTracker>().sent.last { it.name == "kyc_switch_initiate" }
        assertEquals("Auto_to_Zero", event.properties["switch_type"])
    }
}
