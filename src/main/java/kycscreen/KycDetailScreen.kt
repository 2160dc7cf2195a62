/*
 * Draws the KYC detail screen as a lowered composable: it opens a restart group, builds one Column
 * whose body is chosen from state.progress and the loaded data, and, when the group ends, hands
 * ScreenContentLambda the same arguments so the screen can be re-run. Back appears in every
 * branch. An error wins over everything; any progress other than Success, or missing data, shows a
 * spinner; only after that does the KYC status choose the body.
 */
package kycscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.kyc.KycStatus
import app.ui.screen2.ScreenContentLambda
import kyc.detail.KycDetailUiState
import progress.Progress

/**
 * The KYC detail in its lowered call shape (a restart group that [ScreenContentLambda] 4 re-runs):
 * Back ([navigateUp]); while loading a spinner, a failure's message with Support
 * ([navigateToSupport]); then by the KYC status: approved (link the bank, [navigateToBank], or trade,
 * [navigateToJalteRel]), under review (its details, [navigateToDetail]), rejected (the reason; again
 * while attempts are left, [navigateToReKyc], else Support), not started (start it, [navigateToReKyc]).
 * Bit 7 of [defaults] means no modifier.
 */
fun KycDetailScreen(
    state: KycDetailUiState,
    navigateToDetail: () -> Unit,
    navigateToBank: () -> Unit,
    navigateUp: () -> Unit,
    navigateToJalteRel: () -> Unit,
    navigateToSupport: () -> Unit,
    navigateToReKyc: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val group = composer.startRestartGroup(-96240107)
    // 128 is bit 7; for example, defaults = 128 uses the bare Modifier even when a modifier was
    // passed.
    val m = if (defaults and 128 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        Column(m.fillMaxSize().padding(16.dp).testTag("kyc_detail"), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            TextButton(onClick = navigateUp) { Text("Back") }
            // Copied into a local so the smart cast to non-null holds in the status branches after
            // the null check below.
            val data = state.data
            when {
                // Checked before the loading branch, so a failure still shows the error even when
                // data is already present.
                state.progress == Progress.Error -> {
                    Text(state.errorMessage.ifBlank { "Could not load your verification" })
                    OutlinedButton(onClick = navigateToSupport) { Text("Contact support") }
                }
                // Success with data still null keeps the spinner instead of falling through to the
                // not-started body.
                state.progress != Progress.Success || data == null -> CircularProgressIndicator()
                data.status == KycStatus.Approved -> {
                    Text("Your identity is verified", style = MaterialTheme.typography.titleMedium)
                    Button(onClick = navigateToBank, modifier = Modifier.fillMaxWidth()) { Text("Link bank account") }
                    OutlinedButton(onClick = navigateToJalteRel, modifier = Modifier.fillMaxWidth()) { Text("Start trading") }
                }
                data.status == KycStatus.Pending -> {
                    Text("Your documents are under review", style = MaterialTheme.typography.titleMedium)
                    OutlinedButton(onClick = navigateToDetail) { Text("View details") }
                }
                data.status == KycStatus.Rejected -> {
                    Text("Your verification was rejected", style = MaterialTheme.typography.titleMedium)
                    // A null reason adds nothing; an empty string still adds a Text with no
                    // content.
                    data.rejectReason?.let { Text(it) }
                    // Zero or fewer attempts route to Support; for example, attemptsLeft = 2 shows
                    // "Verify again (2 left)".
                    if (data.attemptsLeft > 0) {
                        Button(onClick = navigateToReKyc) { Text("Verify again (${data.attemptsLeft} left)") }
                    } else {
                        OutlinedButton(onClick = navigateToSupport) { Text("Contact support") }
                    }
                }
                else -> {
                    // Any other status, not started included, ends here and uses the same
                    // navigateToReKyc route as a retry.
                    Text("Verify your identity to trade", style = MaterialTheme.typography.titleMedium)
                    Button(onClick = navigateToReKyc) { Text("Start verification") }
                }
            }
        }
    }
    // The modifier is handed on exactly as received, null included; when endRestartGroup returns
    // null, nothing is registered.
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(state, navigateToDetail, navigateToBank, navigateUp, navigateToJalteRel, navigateToSupport, navigateToReKyc, modifier, changed, defaults)
    )
}
