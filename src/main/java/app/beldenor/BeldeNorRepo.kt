/*
 * Declares the reads and updates of a BeldeNorStatus, each returned as a Flow of Outcome.
 */
package app.beldenor

import app.core.OutcomeOf as Outcome
import app.beldenor.model.BeldeNorStatus
import kotlinx.coroutines.flow.Flow

interface BeldeNorRepo {
  fun updateBeldeNorStatus(status: BeldeNorStatus): Flow<Outcome<BeldeNorStatus>>
  fun getBeldeNorStatus(useCache: Boolean): Flow<Outcome<BeldeNorStatus>>
}
