package transactionfilter

import daterange.DateRange

/** What the transaction filter has chosen: its [dateRange] (null: none). */
data class FilterSelection(val dateRange: DateRange? = null)
