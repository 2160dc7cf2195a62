package app.options

/** One choice of a select field: what is sent ([value]) and what the list shows ([label]). */
data class SelectOption(val value: String, val label: String)
