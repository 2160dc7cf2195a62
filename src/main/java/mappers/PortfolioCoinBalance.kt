package mappers

import java.math.BigDecimal

/** A portfolio coin's total balance in the quote currency. */
data class PortfolioCoinBalance(val totalBalance: BigDecimal)
