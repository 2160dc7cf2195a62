/*
 * Slot body without a scope: unless the skip check passes, it calls FutureMainState.InfoNote with
 * a modifier from e_2.j whose first float is 16.0F and whose other three are 0.0F. As an object it
 * is a single instance, which InfoNoteSlot hands to Z.a_2.
 */
package app.ui.pricealert

import androidx.compose.ui.a_2
import R.*
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

object InfoNoteContent : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((p2 and 3) == 2 && p1.s()) {
            p1.x()
        } else {
            FutureMainState.InfoNote(
                6,
                0,
                p1,
                androidx.compose.foundation.layout.e_2.j(
                    Modifier.a_2.b,
                    16.0F,
                    0.0F,
                    0.0F,
                    0.0F,
                    14
                )
            )
        }
    }
}
