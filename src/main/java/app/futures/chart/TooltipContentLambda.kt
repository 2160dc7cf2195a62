/*
 * Holds the arguments of one TooltipContent call so that it can be called again later with a
 * Composer.
 */
package app.futures.chart

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.model.ProfitStatus

class `TooltipContentLambda`(
    val `$date`: Long,
    val `$percentage`: Double,
    val `$profitStatus`: ProfitStatus,
    val `$modifier`: Modifier,
    val `$changed`: Int,
    val `$default`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Sets the lowest bit of the stored change flags before passing them on; the date,
        // percentage, profit status, modifier and default mask go through unchanged.
        TooltipContent(date = `$date`, percentage = `$percentage`, profitStatus = `$profitStatus`, modifier = `$modifier`, composer = composer, changed = updateChangedFlags(`$changed` or 0b1), default = `$default`)
    }
}
