// Adapter: the shrunk name w.z0_2, Compose foundation's ScrollState.
package w

typealias z0_2 = androidx.compose.foundation.ScrollState
