/*
 * Composes three lambda objects from app.ui.amountentry one above the other in a Column. It checks
 * the reasons list, the reasons button that turns into a list, and the cancel action of an open
 * futures order. Each object is built with its arguments and then called inside setContent with
 * the current composer and 0.
 */
package app.ui.amountentry

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.Outcome
import app.model.ListEntry
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.FutureOrder

/**
 * The merged restart lambdas of app.ui.amountentry run through their lowered targets (nothing in the app creates
 * them yet): the reasons list, the reasons' button that turns into the list, and an open futures order's cancel.
 */
@RunWith(RobolectricTestRunner::class)
class AmountEntryLambdasTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun reasonsShowAndAnOpenOrderIsCancelled() {
        // Passed to ReasonsContent on every composition. The click on Know more sets it to false,
        // after which the PAN missing entry is expected to show.
        var showButton by mutableStateOf(true)
        var cancelled: Pair<Any?, Any?>? = null
        // An open BUY LIMIT order on BTCUSDT. The symbol map turns BTCUSDT into the BTC/USDT label
        // checked later, and cancelling the order must report its id together with the symbol.
        val order = FutureOrder("o-1", "BTCUSDT", "BUY", "LIMIT", 65000.0, 0.5, 0.0, "NEW", 0L)
        compose.setContent {
            Column {
                ListComposable(listOf("Balance too low", null), null, 0, 0, 1).invoke(currentComposer, 0)
                ReasonsContent({ showButton = false }, listOf(ListEntry("PAN missing"))).invoke(showButton, currentComposer, 0)
                FieldComposableLambda(
                    "", mapOf("BTCUSDT" to "BTC/USDT"), Outcome.Success(listOf(order)), {}, {}, { id, pair -> cancelled = id to pair },
                    true, null, null, 0, 0
                ).invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("Reasons").assertIsDisplayed()
        compose.onNodeWithText("Balance too low").assertIsDisplayed()
        compose.onNodeWithText("Know more").performClick()
        compose.onNodeWithText("PAN missing").assertIsDisplayed()
        compose.onNodeWithText("BTC/USDT · BUY LIMIT").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        assertEquals("o-1" to "BTCUSDT", cancelled)
    }
}
