package app.taldera.host

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Outcome
import app.taldera.data.PacksConfig
import app.taldera.data.PacksRepository
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.PortfolioRoutes
import standin.ExchangeState

/** The packs tests' start: a signed-in user (coach marks already seen), and the packs host reached from the main screen. */
object PacksTestSupport {
    /** The wallet INR each signed-in user starts with. */
    const val START_BALANCE = 10_000.0

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    fun signIn(coachMarksSeen: Boolean = true): Pair<ExchangeStandIn, ExchangeState.User> {
        val server = ExchangeStandIn.start()
        context.getSharedPreferences(PacksConfig.FILE, Context.MODE_PRIVATE).edit().clear().commit()
        if (coachMarksSeen) PacksConfig(context).setCoachMarkShown(true)
        val user = server.state.addUser("+1555030" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PortfolioRoutes.wallet(user.userId)[PortfolioRoutes.FIAT] = PortfolioRoutes.Holding(START_BALANCE)
        return server to user
    }

    /** Buys [amount] of pack [id] through the API, as an earlier order of the user. */
    fun buy(id: Long, amount: Double) =
        assertTrue(runBlocking { PacksRepository.get(context).buySellPack(id, true, amount, false).last() } is Outcome.Success)

    /** Opens the main screen on a packs link ([segment]: "packs" or "mypacks") and follows it into the packs host. */
    fun openFromMain(segment: String): ActivityScenario<PacksActivity> {
        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("is_deep_link", "yes").putExtra("uri", "https://exchange.example/$segment")
        ).close()
        val next = shadowOf(context as Application).nextStartedActivity
        assertEquals(PacksActivity::class.java.name, next.component?.className)
        return ActivityScenario.launch(next)
    }

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = true) =
        waitUntil(30_000) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for an enabled node with [tag] (buttons stay disabled until their data has loaded). */
    fun ComposeTestRule.waitForTag(tag: String) =
        waitUntil(30_000) { onAllNodes(hasTestTag(tag) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

    fun ComposeTestRule.waitForGone(text: String) =
        waitUntil(30_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }
}
