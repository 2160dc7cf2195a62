package app.taldera.host

import android.content.Context
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.EnvironmentConfig
import kotlinx.coroutines.runBlocking
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import ralrevik.application.data.remote.apimanager.ResponseCode
import standin.ExchangeStandIn
import standin.ExchangeState
import ui.callbacks.ApiClient

/** Starts the stand-in, signs a new user in (fresh INR balance, no packs) and opens the packs host. */
object PacksTestSupport {
    private var phones = 0

    class Session(val server: ExchangeStandIn, val user: ExchangeState.User, val api: ApiClient)

    fun signIn(): Session {
        val server = ExchangeStandIn.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(app.taldera.data.PacksConfig.FILE, Context.MODE_PRIVATE).edit().clear().commit()
        val phone = "98" + (System.nanoTime() % 100_000_000L).toString().padStart(8, '0') + (phones++)
        val user = server.state.addUser(phone, "4321", 0.0)
        val api = ApiClient(EnvironmentConfig.DebugConfig.futuresApiUrl, AuthTokenStore(context))
        assertEquals(ResponseCode.Success.value, runBlocking { api.signIn(phone, "4321") }.returncode)
        return Session(server, user, api)
    }

    fun open(showMyPacks: Boolean): ActivityScenario<PacksActivity> =
        ActivityScenario.launch(PacksActivity.intent(ApplicationProvider.getApplicationContext(), showMyPacks))

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) {
        try {
            waitUntil(15_000) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            throw AssertionError("No \"$text\" in:\n" + onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().printToString(), e)
        }
    }

    fun ComposeTestRule.waitForTag(tag: String) {
        waitUntil(15_000) { onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
    }

    fun ComposeTestRule.waitForGone(text: String) {
        waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }
    }

    /** Clicks away the two coach marks shown on the first visit. */
    fun ComposeTestRule.passCoachMarks() {
        waitForText("Next")
        onNode(hasText("Next")).performClick()
        waitForText("Got it")
        onNode(hasText("Got it")).performClick()
        waitForGone("Got it")
    }

}

