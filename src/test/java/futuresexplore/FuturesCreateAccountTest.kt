/*
 * Takes a signed-in user without a futures account from the BTC/USDT Perpetual pair to Buy/Long
 * and through the consent sheet. It then checks that the server holds a consented, created account
 * for that user.
 */
package futuresexplore

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.FuturesRoutes

/** A signed-in user without a futures account who opens a pair's order form is asked to accept the terms and creates the account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesCreateAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theOrderFormAsksForConsentAndCreatesTheFuturesAccount() {
        // The returned user's id is used at the end to look up the account the server recorded.
        val user = FuturesTabSupport.signIn(futuresAccount = false)
        FuturesTabSupport.openFuturesTab().use {
            compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
            compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
            compose.waitUntil(30_000) { shown("buy_long") }
            compose.onNodeWithTag("buy_long").performClick()

            compose.waitUntil(30_000) { shown("futures_create_account") }
            // onNode fails unless exactly one node matches, so the consent box must be the only
            // toggleable node on screen.
            compose.onNode(isToggleable()).performClick()
            compose.onNode(hasText("Create account")).performClick()
            // The sheet's closing is awaited before the server record is read.
            compose.waitUntil(30_000) { !shown("futures_create_account") }
            val account = FuturesRoutes.accounts[user.userId]
            assertTrue(account != null && account.consented && account.created)
        }
    }
}
