// Adapter: the shrunk name F0.x_2 of Compose's TextLayoutResult (the argument of a Text's onTextLayout).
package F0

typealias x_2 = androidx.compose.ui.text.TextLayoutResult
