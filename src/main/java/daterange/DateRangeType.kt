package daterange

/** The preset of a history filter's date range, as UiCallback names it. */
typealias DateRangeType = range.DateRangeOption
