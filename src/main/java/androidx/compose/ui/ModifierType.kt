// Adapter: the shrunk name androidx.compose.ui.e_2 of Compose's Modifier.
package androidx.compose.ui

typealias e_2 = Modifier
