/*
 * Draws the account's verification card with hand-written restart-group calls: it opens a group
 * under a fixed key, composes a rounded column with the KYC line and, when asked, the bank line,
 * then closes the group. Closing hands the runtime a SectionComposableLambda holding the same
 * arguments, so a recomposition can call the card again. Both lines take their text from string
 * resources chosen by exhaustive whens.
 */
package app.kyc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.SectionComposableLambda
import ralrevik.application.R
import status.BankStatus

/**
 * The account's verification card: where the KYC stands and, when [showBank], the bank account's state. Called
 * lowered; its restart block is [SectionComposableLambda] variant 4.
 */
fun KycStatusCard(
    status: KycStatus, showBank: Boolean, bankStatus: BankStatus, modifier: Modifier?, composer: Composer, changed: Int,
    defaults: Int
) {
    // The key must be the same on every call so the runtime matches this group to its earlier
    // composition, and endRestartGroup below must pair with this start.
    val group = composer.startRestartGroup(-1669300411)
    group.composeOn {
        Column(
            (modifier ?: Modifier).fillMaxWidth().clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(kycLabel(status), style = MaterialTheme.typography.titleSmall)
            if (showBank) Text(bankLabel(bankStatus), style = MaterialTheme.typography.bodySmall)
        }
    }
    // A null result means the runtime kept no restart scope, so nothing is registered; otherwise
    // the lambda calls the card again with these same arguments.
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(status, bankStatus, modifier, showBank, changed, defaults, 4) as (Composer, Int) -> Unit
    )
}

/** What the KYC [status] reads as on the account's cards. */
@Composable
fun kycLabel(status: KycStatus): String = stringResource(
    when (status) {
        // Incomplete, Unknown and None are this same object, so a KYC in any of those states reads
        // as not started.
        KycStatus.NotStarted -> R.string.amountentry_kyc_not_started
        KycStatus.Pending -> R.string.amountentry_kyc_pending
        // Retry is the Rejected object itself, so a KYC that may be resubmitted still reads as
        // rejected.
        KycStatus.Rejected -> R.string.amountentry_kyc_rejected
        KycStatus.Approved -> R.string.amountentry_kyc_approved
    }
)

@Composable
private fun bankLabel(status: BankStatus): String = stringResource(
    when (status) {
        BankStatus.Unlinked -> R.string.amountentry_bank_unlinked
        BankStatus.Pending -> R.string.amountentry_bank_pending
        BankStatus.Linked -> R.string.amountentry_bank_linked
        BankStatus.Verified -> R.string.amountentry_bank_verified
    }
)
