// Adapter: the shrunk name K0.B_2 of Compose's FontWeight.
package K0

typealias B_2 = androidx.compose.ui.text.font.FontWeight
