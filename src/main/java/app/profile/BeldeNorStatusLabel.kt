package app.profile

import android.content.Context
import app.beldenor.model.BeldeNorStatus
import app.ui.bottomsheet.AlertType
import status.TaxNodeStatus

/**
 * The Tax Node service's tag for the settings page: its server code 1 is connected, 2 disconnected, the
 * other codes an error; the states without a code (enabled, unavailable, unknown) get no tag.
 */
fun BeldeNorStatus.toStatusLabel(context: Context): Pair<String, AlertType>? = when (this) {
    BeldeNorStatus.CodeOne -> TaxNodeStatus.ConnectedStatus.toStatusLabel(context)
    BeldeNorStatus.CodeTwo -> TaxNodeStatus.Disconnected.toStatusLabel(context)
    BeldeNorStatus.Enabled, BeldeNorStatus.Unavailable, BeldeNorStatus.Unknown -> null
    else -> TaxNodeStatus.Error.toStatusLabel(context)
}
