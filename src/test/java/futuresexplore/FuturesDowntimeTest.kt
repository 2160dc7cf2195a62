/*
 * Checks that when FuturesRoutes carries a downtime message before MainActivity starts, tapping
 * the futures tab shows the downtime screen: first its title, read from the app's string resource,
 * and then the message text itself. The message is static state on FuturesRoutes that lives across
 * tests, so the @After hook sets it back to null.
 */
package futuresexplore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import standin.ExchangeStandIn
import standin.FuturesRoutes

/** When the server says futures are down, the futures tab shows the downtime screen with the server's message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesDowntimeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Runs even when the test fails, so the static message never reaches later tests that open the
     * futures tab and expect the pair list.
     */
    @After
    fun up() {
        FuturesRoutes.downtimeMessage = null
    }

    @Test
    fun theFuturesTabShowsTheDowntimeScreen() {
        ExchangeStandIn.start()
        // Set before the launch, so the tab's first request already sees the downtime.
        FuturesRoutes.downtimeMessage = "Scheduled maintenance"
        // The extra starts the app on the instant tab; the futures tab is then reached by clicking
        // its bottom navigation item, the same way a user does.
        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
        ).use { scenario ->
            scenario.onActivity { it.homeBinding.bottomNav.findViewById<View>(MainTab.FUTURES.itemId).performClick() }
            compose.waitUntil(30_000) {
                // Matches the title through the string resource, not a literal, so the check
                // follows the app's own text.
                compose.onAllNodes(hasText(context.getString(ralrevik.application.R.string.futures_downtime_title))).fetchSemanticsNodes().isNotEmpty()
            }
            // With the server's message, not the fixed text.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Scheduled maintenance")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
