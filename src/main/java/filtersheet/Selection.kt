package filtersheet

import daterange.DateRange

/** What was picked in one filter sheet section, of the kind its [SectionType] names. */
sealed class Selection {
    data class Options(val value: List<Any>) : Selection()
    data class Range(val value: DateRange) : Selection()
    data class Flag(val value: Boolean) : Selection()
}
