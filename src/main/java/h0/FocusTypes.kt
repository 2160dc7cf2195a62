// Adapter: the shrunk names h0.q_2, h0.v_2 and h0.j_2 of Compose's FocusRequester, FocusState and FocusManager,
// and the FocusManager member that lowered code calls (callers import h0.*).
package h0

import androidx.compose.ui.focus.FocusManager

typealias q_2 = androidx.compose.ui.focus.FocusRequester
typealias v_2 = androidx.compose.ui.focus.FocusState
typealias j_2 = FocusManager

/** clearFocus(force). */
fun FocusManager.n(force: Boolean) = clearFocus(force)

/** FocusRequester's requestFocus() and freeFocus() under their shrunk names. */
fun androidx.compose.ui.focus.FocusRequester.a() = requestFocus()
fun androidx.compose.ui.focus.FocusRequester.b() = freeFocus()
