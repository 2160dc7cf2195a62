package filters

import filtersheet.SectionType

/** One section of a filter sheet: its [key], the [title] shown and the [type] of what it picks. */
data class FilterSection(val key: String, val title: String, val type: SectionType)
