// Adapter: the shrunk name h0.q_2 of Compose's FocusRequester.
package h0

typealias q_2 = androidx.compose.ui.focus.FocusRequester
