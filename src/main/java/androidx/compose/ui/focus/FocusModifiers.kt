// Adapter: the shrunk name androidx.compose.ui.focus.b_2.a of Modifier.focusRequester(requester).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object b_2 {
    /** [modifier] with [requester] attached; a null requester (none made yet) leaves it as it is. */
    @JvmStatic
    fun a(modifier: Modifier, requester: FocusRequester?): Modifier =
        if (requester != null) modifier.focusRequester(requester) else modifier
}
