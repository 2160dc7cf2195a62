package app.ui.actions

import progress.Progress
import status.TaxNodeStatus

/**
 * Represents the UI state for the Tax Node screen.
 *
 * It holds the loading, connect and disconnect progress, the TAX Node status and an optional error message.
 */
data class BeldeNorUiState(

    /** Indicates the progress of fetching the TAX Node status. */
    val statusState: Progress = Progress.Idle,

    /** Indicates the progress of a connect action. */
    val connectState: Progress = Progress.Idle,

    /** Indicates the progress of a disconnect action. */
    val disconnectState: Progress = Progress.Idle,

    /** Holds the current status of the TAX Node. */
    val status: TaxNodeStatus = TaxNodeStatus.DisconnectedStatus,

    /** Holds an error message to be displayed to the user, or null if there is no error. */
    val errorMessage: String? = null,
)
