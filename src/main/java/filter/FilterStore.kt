package filter

/** The filter sheet's store of the chosen selections (one per filter key), as the sheet's restart lambda names it. */
typealias FilterStore = FilterSelectionStore
