package filtersheet

/** What a filter sheet section picks: some of its [Options], a date [Range], or an on/off [Flag]. */
sealed class SectionType {
    data class Options(val multiSelect: Boolean) : SectionType()
    object Range : SectionType()
    object Flag : SectionType()
}
