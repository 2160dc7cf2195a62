/*
 * Draws the list's spacer item. Unless composition can be skipped, it draws ListSpacer with
 * ContentLambdas(14) and a modifier built by g0.a_2.a.
 */
package app.futures.ui

import androidx.compose.ui.a_2
import R.*
import app.futures.widgets.ListSpacer
import app.shared.ContentLambdas
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object SpacerContent : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.s()) {
            // Example: changed 0x10 masks to 0x10 and passes the test, while 0x11 or 0x01 fails
            // it, so the spacer is drawn.
            composer.x()
        } else {
            ListSpacer.draw(
                ContentLambdas(14),
                g0.a_2.a(0.0f, Modifier.a_2.b),
                composer,
                54,
                0
            )
        }
    }
}
