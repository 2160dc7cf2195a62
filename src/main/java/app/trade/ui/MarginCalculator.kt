/*
 * Computes how much collateral a position holds beyond what it needs, and provides the app config
 * to composables. The requirement is entry value with a percentage markup divided by leverage.
 * When the ask-based offset is negative, a padded amount is added on top.
 */
package app.trade.ui

import androidx.compose.runtime.staticCompositionLocalOf
import app.coreutils.AppConfigDefault
import app.trading.enums.PositionDirection
import app.trade.ui.PositionData
import kotlin.math.abs

fun excessMarginAmount(
    position: PositionData?,
    dollarAmount: Double,
    ask: Double,
    minTransfer: Double
): Double {
    if (position == null) {
        return 0.0
    }
    val multiplier = 1 + (dollarAmount / 100)
    val standardTransfer =
        position.entryPrice * position.quantity * multiplier / position.leverage
    val notional = ask * position.quantity
    val isLong = position.direction == PositionDirection.LONG

    val offset = when {
        isLong -> notional - position.markPrice
        else -> position.markPrice - notional
    }

    return when {
        !(offset >= 0.0) -> {
            // Example: entry 100, quantity 2, dollarAmount 10 and leverage 4 give 55. A long with
            // ask 50 and mark 120 has offset -20, so minTransfer 0.5 adds 30 and collateral 100
            // yields 15.
            val extraar = (1 + minTransfer) * abs(offset)
            when {
                position.collateral > standardTransfer + extraar ->
                    position.collateral - extraar - standardTransfer
                else -> 0.0
            }
        }

        else -> when {
            position.collateral > standardTransfer -> position.collateral - standardTransfer
            else -> 0.0
        }
    }
}

/**
 * Readers without a provider get a fresh AppConfigDefault.
 */
val LocalAppConfig = staticCompositionLocalOf<AppConfigDefault> {
    AppConfigDefault()
}
