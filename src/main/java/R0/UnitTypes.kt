// Adapter: the shrunk name R0.d_2 of Compose's Density.
package R0

typealias d_2 = androidx.compose.ui.unit.Density
