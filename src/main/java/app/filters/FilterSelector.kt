/*
 * Turns the fixed preset list into a row of filter chips and, on a pick, rebuilds the filters'
 * date range with rangeOf. The composition runs inside a restart group, so recomposition re-enters
 * through the lambda registered at its end.
 */
package app.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.SectionComposableLambda
import daterange.DateRange
import range.DateRangeOption
import transactions.TransactionFilters
import java.util.Calendar

/**
 * The history filters' period presets (7 days, 1, 3 and 12 months) as chips, the one of [filters] selected;
 * picking one while [enabled] hands [onFilterChange] the filters with that period up to now. Called lowered; its
 * restart block is [SectionComposableLambda] variant 1.
 */
fun FilterSelector(
    enabled: Boolean, filters: TransactionFilters, onFilterChange: (Any?) -> Unit, modifier: Modifier?, composer: Composer,
    changed: Int, defaults: Int
) {
    // Must stay paired with endRestartGroup below; the chips are composed between the two calls.
    val group = composer.startRestartGroup(2005771337)
    group.composeOn {
        Row((modifier ?: Modifier).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected only when its option equals the current one, so a Custom range
            // leaves every chip unselected.
            presets.forEach { (option, label) ->
                FilterChip(
                    selected = filters.dateRange.option == option,
                    onClick = { onFilterChange(filters.copy(dateRange = rangeOf(option))) },
                    label = { Text(label) },
                    enabled = enabled,
                    modifier = Modifier.testTag("filter $label")
                )
            }
        }
    }
    // endRestartGroup returns null when nothing in the group can be recomposed; then no restart
    // lambda is registered.
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(filters, onFilterChange, modifier, enabled, changed, defaults, 1) as (Composer, Int) -> Unit
    )
}

private val presets = listOf(
    DateRangeOption.SevenDays to "7D", DateRangeOption.OneMonth to "1M", DateRangeOption.ThreeMonths to "3M",
    DateRangeOption.OneYear to "1Y"
)

/** The period [option] ending now; one year is the filters' default. */
private fun rangeOf(option: DateRangeOption): DateRange {
    val now = System.currentTimeMillis()
    // Calendar.add clamps the day, e.g. 31 March minus one month gives the last day of February.
    val from = Calendar.getInstance().apply {
        timeInMillis = now
        when (option) {
            DateRangeOption.SevenDays -> add(Calendar.DAY_OF_YEAR, -7)
            DateRangeOption.OneMonth -> add(Calendar.MONTH, -1)
            DateRangeOption.ThreeMonths -> add(Calendar.MONTH, -3)
            // Custom has no preset chip; it falls back to one year back.
            DateRangeOption.OneYear, DateRangeOption.Custom -> add(Calendar.YEAR, -1)
        }
    }.timeInMillis
    // The last flag is true for OneYear only, marking the default range.
    return DateRange(option, from, now, option == DateRangeOption.OneYear)
}
