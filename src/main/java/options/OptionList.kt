package options

/** A list of options to pick one from; a tap on an [Entry] hands that entry to the list's item callback. */
class OptionList(val entries: List<Entry>) {
    /** One option: its [id] and the [label] shown for it. */
    data class Entry(val id: String, val label: String)
}
