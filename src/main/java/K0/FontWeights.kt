// Adapter: the shrunk name h of Compose's FontWeight companion's weight W800 (a file that reads it imports K0.*).
package K0

/** FontWeight.W800, the eighth of the companion's weights in declared order. */
val androidx.compose.ui.text.font.FontWeight.Companion.h: androidx.compose.ui.text.font.FontWeight get() = W800
