// Adapter: the shrunk names h0.q_2 and h0.v_2 of Compose's FocusRequester and FocusState.
package h0

typealias q_2 = androidx.compose.ui.focus.FocusRequester
typealias v_2 = androidx.compose.ui.focus.FocusState
