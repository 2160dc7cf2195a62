package filtersheet

import filters.FilterSection

/** What the filter sheet returns on Apply: each section's selection (a section without one is absent). */
data class FilterResult(val selections: Map<FilterSection, Selection>)
