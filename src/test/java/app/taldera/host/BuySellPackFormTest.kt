/*
 * Drives the pack buy screen opened through PacksTestSupport.openFromMain on its "packs" route, on
 * a 411 by 891 dp screen. Each test signs in, opens pack_1 and then Buy now with openBuy, and
 * waits on tags or text, since the content loads after the screen appears. Taps that leave the
 * screen are checked through Robolectric's record of the next started activity. The last test
 * changes the bank and balance on the server, then pauses and resumes the activity to see both
 * read again.
 */
package app.taldera.host

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.Lifecycle
import app.taldera.host.PacksTestSupport.waitForGone
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.ui.webview.FiatPaymentActivity
import standin.BankRoutes
import standin.PacksRoutes
import java.util.concurrent.CopyOnWriteArrayList

/** The pack buy screen's balance card, form and bottom bar, from the packs list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BuySellPackFormTest {
    /**
     * The empty rule sets no content of its own; the composables come from the activity launched
     * by the support code.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openBuy() {
        compose.waitForTag("pack_1")
        compose.onNodeWithTag("pack_1").performClick()
        compose.waitForTag("buy_now")
        compose.onNodeWithTag("buy_now").performClick()
        // Every test starts only once the screen shows the balance line for ₹10,000.00.
        compose.waitForText("Available balance ₹10,000.00")
    }

    @Test
    fun addFundsWithoutAVerifiedBankAsksForABank() {
        PacksTestSupport.signIn()
        PacksTestSupport.openFromMain("packs").use {
            openBuy()
            // Waiting for bar_add_bank makes sure the bottom bar is in its no-verified-bank state
            // before add_funds is tapped.
            compose.waitForTag("bar_add_bank")
            compose.onNodeWithTag("add_funds").performClick()
            compose.waitForTag("add_bank")
            compose.onNodeWithTag("add_bank").performClick()
            // nextStartedActivity returns the intent Robolectric recorded; the target activity is
            // not actually run.
            val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(FiatPaymentActivity::class.java.name, next.component?.className)
        }
    }

    @Test
    fun maxFillsTheBalanceAndTheSheetsExplain() {
        PacksTestSupport.signIn()
        PacksTestSupport.openFromMain("packs").use {
            openBuy()
            compose.waitForText("BTC")
            // The appearance of continue after Max is taken as the form being filled.
            compose.onNodeWithTag("amount_max").performClick()
            compose.waitForTag("continue")
            // The toggle expands the fee breakdown, which includes the "You pay" line.
            compose.onNodeWithTag("fee_toggle").performClick()
            compose.waitForText("You pay")

            compose.onNodeWithTag("market_value_info").performClick()
            compose.waitForTag("market_value_sheet")
            // The market value sheet is closed before bar_fees is tapped.
            compose.onNodeWithText("Got it").performClick()
            compose.onNodeWithTag("bar_fees").performClick()
            compose.waitForTag("fee_sheet")
        }
    }

    @Test
    fun theKycNoteLeadsToKyc() {
        PacksTestSupport.signIn()
        PacksTestSupport.openFromMain("packs").use {
            openBuy()
            compose.waitForTag("bar_kyc")
            compose.onNodeWithTag("bar_kyc").performClick()
            val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(KycActivity::class.java.name, next.component?.className)
        }
    }

    @Test
    fun backOnTheScreenItReadsTheBankAndBalanceAgain() {
        val (_, user) = PacksTestSupport.signIn()
        PacksTestSupport.openFromMain("packs").use { scenario ->
            openBuy()
            compose.waitForTag("bar_add_bank")
            // A list is created for the user if none exists, and a VERIFIED account is added to
            // it.
            BankRoutes.accounts.getOrPut(user.userId) { CopyOnWriteArrayList() }
                .add(BankRoutes.BankAccount("BANK", "Test User", "001122334455", "TEST0001", null).apply { status = "VERIFIED" })
            PacksRoutes.account(user.userId).balance = 20_000.0
            // Stepping down to STARTED and back to RESUMED runs the pause and resume callbacks,
            // which is when the screen reads the bank and balance again.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            compose.waitForText("Available balance ₹20,000.00")
            // The add-bank note must go away now that a verified account exists.
            compose.waitForGone("Add a verified bank account to add funds.")
        }
    }
}
