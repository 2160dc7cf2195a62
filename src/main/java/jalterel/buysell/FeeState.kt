package jalterel.buysell

import me.FeeItem
import progress.Progress

/** The pair's fee list as the quick-trade screen loads it: where the load stands, its error, the fees. */
data class FeeState(
    val status: Progress = Progress.Idle,
    val error: String? = null,
    val data: List<FeeItem>? = null,
)
