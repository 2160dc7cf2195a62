package ralrevik.application.data.remote.apimanager.responses

import java.math.BigDecimal

/** One coin of the earnings list; [currentYield] is its yield in percent. */
data class ReturnEarnings(
    val currentYield: BigDecimal = BigDecimal.ZERO,
)
