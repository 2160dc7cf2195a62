package pair

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.brivavio.PairState
import lists.KycListState
import me.SortingOptions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pairs.PairInfo
import progress.Progress

/**
 * The futures pair picker in its lowered shape (PairSelectionScreen, restarted by screen2's
 * ScreenContentLambda), hosted alone since no screen of the build calls it: the pairs with their
 * prices, a tap hands the pair's id on, Close dismisses.
 */
@RunWith(RobolectricTestRunner::class)
class PairSelectionScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aPickedPairIsHandedOn() {
        val picked = mutableListOf<Any?>()
        var dismissed = 0
        val pairs = listOf(PairInfo("1", "BTCUSDT", "BTC", "USDT"), PairInfo("2", "ETHUSDT", "ETH", "USDT"))
        compose.setContent {
            PairSelectionScreen(
                PairState(Progress.Success, pairInfos = pairs), {}, {}, { dismissed++ },
                { it: Any? -> picked += it } as (SortingOptions.ChartDuration) -> Unit,
                mapOf("1" to "65000.5"), null, KycListState(rememberLazyListState()), currentComposer, 0, 0,
            )
        }
        compose.onNodeWithTag("pair_selection_1").assertTextContains("65000.5", substring = true)
        compose.onNodeWithTag("pair_selection_2").performClick()
        compose.onNodeWithTag("pair_selection_close").performClick()
        assertEquals(listOf<Any?>("2"), picked)
        assertEquals(1, dismissed)
    }
}
