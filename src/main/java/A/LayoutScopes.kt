// Adapter: the RowScope instance that lowered Row bodies use.
package A

/** The RowScope that lowered Row bodies use (internal in Kotlin). */
val RowScopeInstance: androidx.compose.foundation.layout.RowScope get() = app.adapter.LoweredCalls.rowScope()
