// Adapter: the shrunk name R0.g_2 of Compose's Dp (built from its Float value).
package R0

typealias g_2 = androidx.compose.ui.unit.Dp
