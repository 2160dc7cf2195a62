// Adapter: shrunk names of Compose's layout scopes.
package A

typealias o_2 = androidx.compose.foundation.layout.ColumnScope
typealias i_2 = androidx.compose.foundation.layout.BoxScope
