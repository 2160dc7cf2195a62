package app.model

/** One line of a list of reasons: its text. */
data class ListEntry(val text: String?)
