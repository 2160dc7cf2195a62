package daterange

import range.DateRangeOption

/**
 * A chosen date range of a history filter: the [option] picked and its span in epoch millis
 * ([fromDateMillis] to [toDateMillis]); [isDefault] marks the range a filter starts with.
 */
data class DateRange(
    val option: DateRangeOption,
    val fromDateMillis: Long,
    val toDateMillis: Long,
    val isDefault: Boolean,
)
