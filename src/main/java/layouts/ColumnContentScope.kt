package layouts

/** The scope of a column's content. */
typealias ColumnContentScope = androidx.compose.foundation.layout.ColumnScope
