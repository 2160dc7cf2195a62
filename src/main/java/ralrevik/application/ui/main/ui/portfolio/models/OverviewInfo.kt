package ralrevik.application.ui.main.ui.portfolio.models

import com.github.mikephil.charting.data.PieEntry
import java.math.BigDecimal

/**
 * The portfolio overview's figures, in the user's currency: what was invested and what it is worth
 * now, the return on it ([returnAmount], and [unrealisedReturn] in percent of the invested value),
 * and the parts that are not free: [lockedBalance] in all (open orders plus lending),
 * [lendContractsBalance], [openOrdersBalance], and [cyraVioBalance] held in crypto packs;
 * [pieChartEntries] are the slices of the overview's pie, one a coin held, at its current value.
 */
data class OverviewInfo(
    val investedValue: BigDecimal = BigDecimal.ZERO,
    val currentValue: BigDecimal = BigDecimal.ZERO,
    val returnAmount: BigDecimal = BigDecimal.ZERO,
    val unrealisedReturn: Double = 0.0,
    val lockedBalance: BigDecimal = BigDecimal.ZERO,
    val lendContractsBalance: BigDecimal = BigDecimal.ZERO,
    val openOrdersBalance: BigDecimal = BigDecimal.ZERO,
    val cyraVioBalance: BigDecimal = BigDecimal.ZERO,
    val pieChartEntries: List<PieEntry>? = null,
)
