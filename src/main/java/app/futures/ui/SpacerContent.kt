package app.futures.ui

import androidx.compose.ui.a_2
import R.*
import app.futures.widgets.ListSpacer
import app.shared.ContentLambdas
import androidx.compose.ui.Modifier

object SpacerContent : Function3<B.c_2, R.l_2, Int, Unit> {

    override fun invoke(
        itemScope: B.c_2,
        composer: R.l_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.s()) {
            // Reached when bit 0x10 is set and bit 0x01 is clear, for example changed = 16. The
            // spacer group is then skipped.
            composer.x()
        } else {
            // Otherwise the spacer is redrawn, passing 54 and 0 as its flag arguments.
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
