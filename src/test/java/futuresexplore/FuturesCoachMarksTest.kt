package futuresexplore

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The futures coach marks (the stand-in's) show on the first open of the futures tab; read, they do not show again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesCoachMarksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theCoachMarksShowOnTheFirstOpenOnly() {
        FuturesTabSupport.signIn(coachMarksSeen = false)
        FuturesTabSupport.openFuturesTab().use {
            compose.waitUntil(30_000) { shown("futures_coach_marks") }
            compose.onNodeWithText("Trade with leverage").assertExists()
            compose.onNodeWithText("Got it").performClick()
            compose.waitUntil(10_000) { !shown("futures_coach_marks") && !shown("futures_coach_overlay") }
        }

        FuturesTabSupport.openFuturesTab().use {
            compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
            // The futures data has loaded by now; the coach marks would follow within moments.
            val again = runCatching { compose.waitUntil(3_000) { shown("futures_coach_marks") || shown("futures_coach_overlay") } }.isSuccess
            assertFalse(again)
        }
    }
}
