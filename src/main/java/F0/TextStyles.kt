// Adapter: the shrunk name F0.z_2 of Compose's TextStyle.
package F0

typealias z_2 = androidx.compose.ui.text.TextStyle
