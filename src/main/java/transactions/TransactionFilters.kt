/*
 * Holds transaction filters: a date range plus pack and type handler lists, which are empty by
 * default.
 */
package transactions

import daterange.DateRange
import range.DateRangeOption
import java.util.Calendar

/**
 * The default range starts one year ago plus one day and ends now, both read when each instance is
 * built.
 */
data class TransactionFilters(
    val dateRange: DateRange = DateRange(
        DateRangeOption.OneYear,
        Calendar.getInstance().apply { add(Calendar.YEAR, -1); add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis,
        System.currentTimeMillis(),
        true
    ),
    val packs: List<ConditionActionHandler> = emptyList(),
    val type: List<ConditionActionHandler> = emptyList()
)
