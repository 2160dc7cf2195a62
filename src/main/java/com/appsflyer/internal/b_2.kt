// A merged lambda of the app under a shrunk name in the attribution SDK's package (not part of the SDK).
package com.appsflyer.internal

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/** [kind] 5: the futures listing's search is done with: the focus is cleared and the keyboard hidden. */
class b_2(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                (first as FocusManager).clearFocus()
                (second as SoftwareKeyboardController?)?.hide()
            }
            else -> throw IllegalArgumentException("b_2 has no kind $kind")
        }
    }
}
