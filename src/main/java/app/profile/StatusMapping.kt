package app.profile

import app.ui.bottomsheet.AlertType
import status.TaxNodeStatus
import app.kyc.KycStatus
import android.content.Context

/**
 * Only the three listed statuses get a label. Every other status returns null, so callers must
 * handle a missing label.
 */
fun TaxNodeStatus.toStatusLabel(
    context: Context,
): Pair<String, AlertType>? = when (this) {
    TaxNodeStatus.ConnectedStatus -> Pair(
        context.getString(R.string.balance_connected),
        AlertType.Green,
    )
    TaxNodeStatus.Disconnected -> Pair(
        context.getString(R.string.balance_disconnected),
        AlertType.Red,
    )
    TaxNodeStatus.Error -> Pair(
        context.getString(R.string.balance_error),
        AlertType.Yellow,
    )
    else -> null
}

/**
 * The when has no else branch, so a new KycStatus value will not compile until it is mapped.
 * Pending and NotStarted both map to Yellow.
 */
fun KycStatus.toStatusColor(
): AlertType = when (this) {
    KycStatus.Pending -> AlertType.Yellow
    KycStatus.Rejected -> AlertType.Red
    KycStatus.NotStarted -> AlertType.Yellow
    KycStatus.Approved -> AlertType.Green
}
