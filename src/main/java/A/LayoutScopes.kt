// Adapter: shrunk names of Compose's layout scopes.
package A

typealias o_2 = androidx.compose.foundation.layout.ColumnScope
typealias i_2 = androidx.compose.foundation.layout.BoxScope

/** The RowScope that lowered Row bodies use (internal in Kotlin). */
val RowScopeInstance: androidx.compose.foundation.layout.RowScope get() = app.adapter.LoweredCalls.rowScope()
