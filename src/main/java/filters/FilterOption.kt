package filters

/** A filter of a history screen, as UiAction's filter step names it. */
typealias FilterOption = app.filters.FilterOption
