package app.profile.account

import app.ui.actions.BeldeNorUiState
import progress.Progress
import status.TaxNodeStatus

/** The progress of fetching the Tax Node status, as the account home's body reads it. */
val BeldeNorUiState.state: Progress get() = statusState

/** The Tax Node's connection, as the account home's tax section shows it. */
val BeldeNorUiState.details: TaxNodeStatus get() = status
