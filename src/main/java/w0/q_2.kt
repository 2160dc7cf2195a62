// Adapter: the shrunk name w0.q_2 of Compose's LayoutCoordinates.
package w0

typealias q_2 = androidx.compose.ui.layout.LayoutCoordinates
