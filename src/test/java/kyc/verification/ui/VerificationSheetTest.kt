/*
 * Drives the verification sheet through its steps by changing the two snapshot states it reads,
 * and records which callback each button fires. Because verification and account are
 * mutableStateOf, each reassignment recomposes the sheet, so the next step's button is there
 * before the next lookup. The expected record is email, bank, kyc, then ticket: once the KYC
 * status turns Rejected, PROCEED goes to the ticket callback rather than to KYC again.
 */
package kyc.verification.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.account.AccountUiState
import app.kyc.KycStatus
import app.verification.VerificationState
import status.BankStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeProvider
import theme.UiTheme

/** The verification sheet asks for the e-mail first, then the bank, then the KYC, skipping what is done. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class VerificationSheetTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun stepsComeInOrderAndDoneOnesAreSkipped() {
        // At the start nothing is done, so only the e-mail step should show.
        var verification by mutableStateOf(VerificationState(isLoading = false, emailVerified = false, bankStatus = BankStatus.Unlinked))
        var account by mutableStateOf(AccountUiState(KycStatus.NotStarted, bankLinked = false))
        val opened = mutableListOf<String>()
        compose.setContent {
            ThemeProvider(UiTheme.SystemThemeOption) {
                val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // The sheet starts hidden; showing it from an effect composes its content so the
                // text lookups can find it.
                LaunchedEffect(Unit) { state.show() }
                // The callbacks are given in the order kyc, email, bank, ticket, details; each
                // appends its tag, so the final list shows which ran and in what order, and
                // details never fires in this flow.
                VerificationSheet(verification, account, state, { opened += "kyc" }, { opened += "email" }, { opened += "bank" }, { opened += "ticket" }, { opened += "details" })
            }
        }
        compose.onNodeWithText("VERIFY E-MAIL").performClick()
        // Marking the e-mail verified moves the sheet on to the bank step.
        verification = verification.copy(emailVerified = true)
        compose.onNodeWithText("ADD BANK").performClick()
        verification = verification.copy(bankStatus = BankStatus.Linked)
        // Both the bank status and the account's bankLinked flag are set before the KYC step shows
        // "Action required".
        account = account.copy(bankLinked = true)
        compose.onNodeWithText("Action required").assertExists()
        compose.onNodeWithText("PROCEED").performClick()
        account = account.copy(status = KycStatus.Rejected, rejectReason = "blurred photo")
        // The reject reason is shown capitalised after "Reason: ".
        compose.onNodeWithText("Reason: Blurred photo").assertExists()
        compose.onNodeWithText("PROCEED").performClick()
        assertEquals(listOf("email", "bank", "kyc", "ticket"), opened)
    }
}
