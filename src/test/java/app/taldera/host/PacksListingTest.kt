package app.taldera.host

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn

/**
 * The packs list, reached by a "mypacks" link on the main screen: coach marks on the first visit
 * only, my packs with the pack value sheet, hidden amounts, and all packs sorted by returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PacksListingTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun ComposeTestRule.waitForText(text: String) =
        waitUntil(15_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun ComposeTestRule.waitForGone(text: String) =
        waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    @Test
    fun myPacksAllPacksSortHideAmountsAndCoachMarksOnce() {
        val server = ExchangeStandIn.start()
        context.getSharedPreferences(PacksConfig.FILE, Context.MODE_PRIVATE).edit().clear().commit()
        val user = server.state.addUser("+1555020" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        // The user holds one pack, bought through the API before the screen opens.
        assertTrue(runBlocking { PacksRepository.get(context).buySellPack(1, true, 1000.0, false).last() } is Outcome.Success)

        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("is_deep_link", "yes").putExtra("uri", "https://exchange.example/mypacks")
        ).close()
        val next = shadowOf(context as Application).nextStartedActivity
        assertEquals(PacksActivity::class.java.name, next.component?.className)

        ActivityScenario.launch<PacksActivity>(next).use {
            compose.waitForText("Next")
            compose.onNodeWithText("Next").performClick()
            compose.waitForText("Got it")
            compose.onNodeWithText("Got it").performClick()
            compose.waitForGone("Got it")

            compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("my_pack_1")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Bitcoin Bluechip").assertExists()
            compose.onNodeWithTag("my_packs_total").performClick()
            compose.waitForText("Pack value")
            compose.onNodeWithText("Invested: ₹1,000.00").assertExists()

            compose.onNodeWithTag("toggle_amounts").performClick()
            compose.waitForText("₹ ****")
        }

        ActivityScenario.launch<PacksActivity>(PacksActivity.intent(context, false)).use {
            compose.waitForText("DeFi Leaders")
            // Seen once: no coach marks now; the amounts stay hidden.
            compose.onAllNodesWithText("Next").assertCountEquals(0)
            compose.onNodeWithText("Show amounts").assertExists()
            compose.onNodeWithTag("sort_packs").performClick()
            compose.waitForText("Sort packs by")
            compose.onNodeWithTag("sort_returns").performClick()
            compose.waitForGone("Sort packs by")
            compose.waitForText("Sort (1)")
            // Highest returns first: DeFi Leaders (+32.1%), Bitcoin Bluechip (+18.4%), Metaverse (+9.7%).
            fun tops() = listOf("DeFi Leaders", "Bitcoin Bluechip", "Metaverse").map {
                compose.onNode(hasText(it)).fetchSemanticsNode().boundsInRoot.top
            }
            compose.waitUntil(15_000) { runCatching { tops() == tops().sorted() }.getOrDefault(false) }
            assertEquals(tops().sorted(), tops())
        }
    }
}
