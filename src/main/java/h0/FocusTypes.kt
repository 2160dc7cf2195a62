// Adapter: the FocusManager and FocusRequester members that lowered code calls under their shrunk names
// (callers import h0.*).
package h0

import androidx.compose.ui.focus.FocusManager

/** clearFocus(force). */
fun FocusManager.n(force: Boolean) = clearFocus(force)

/** FocusRequester's requestFocus() and freeFocus() under their shrunk names. */
fun androidx.compose.ui.focus.FocusRequester.a() = requestFocus()
fun androidx.compose.ui.focus.FocusRequester.b() = freeFocus()
