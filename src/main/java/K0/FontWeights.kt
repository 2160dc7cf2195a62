// Adapter: the shrunk name K0.B_2 of Compose's FontWeight, and the companion's weight h (a file that reads it imports K0.*).
package K0

typealias B_2 = androidx.compose.ui.text.font.FontWeight

/** FontWeight.W800, the eighth of the companion's weights in declared order. */
val androidx.compose.ui.text.font.FontWeight.Companion.h: androidx.compose.ui.text.font.FontWeight get() = W800
