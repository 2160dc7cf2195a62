package app.beldenor

import Fj.u_2
import app.core.OutcomeOf as Outcome
import app.beldenor.model.BeldeNorStatus

interface BeldeNorRepo {
  fun updateBeldeNorStatus(status: BeldeNorStatus): u_2<Outcome<BeldeNorStatus>>
  /**
   * With useCache true, a previously fetched status can be returned without calling the api.
   */
  fun getBeldeNorStatus(useCache: Boolean): u_2<Outcome<BeldeNorStatus>>
}
