/*
 * Function3 body that passes the text unchanged, null included, to R1_2.b together with the
 * primary content colour and the body typography from the NewStyle obtained for
 * StyleLocal.LocalStyle; scope and changed are not read.
 */
package app.ui.amountentry

import R.*
import O.R1_2
import app.theme.NewStyle
import app.theme.StyleLocal
import androidx.compose.runtime.Composer

/**
 * The only state is the captured text, so each invoke passes the same text with whatever style the
 * composer yields at that moment.
 */
class AnimatedTextContent(val text: String?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as Composer
        val local = StyleLocal.LocalStyle
        R1_2.b(
            text, null, (composerImpl.y(local) as NewStyle).colors.content.primary, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, (composerImpl.y(local) as NewStyle).typography.body, composerImpl, 0, 0,
            65530
        )
        return Unit
    }
}
