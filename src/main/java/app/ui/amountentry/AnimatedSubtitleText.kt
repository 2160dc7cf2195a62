/*
 * Function3 body that takes the secondary text colour and the label typography from the NewStyle
 * value obtained for StyleLocal.LocalStyle, and passes them with the subtitle to R1_2.b; the scope
 * and changed arguments are ignored.
 */
package app.ui.amountentry

import R.*
import O.R1_2
import Q0.h_2
import app.theme.NewStyle
import app.theme.StyleLocal
import app.theme.AppTypography
import androidx.compose.runtime.Composer

class AnimatedSubtitleText(val text: String?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as Composer
        // A null text is sent as the empty string, so R1_2.b never receives null here.
        val subtitle = text ?: ""
        val local = StyleLocal.LocalStyle
        val color = (composerImpl.y(local) as NewStyle).colors.text.secondary
        // The label typography goes through AppTypography.toTextStyle first, unlike
        // AnimatedTextContent, which passes the body typography as it is.
        val style = AppTypography.toTextStyle((composerImpl.y(local) as NewStyle).typography.label)
        R1_2.b(
            subtitle, null, color, 0L, null, null, null, 0L, null, h_2(3), 0L, 2, false, 3, 0, null, style,
            composerImpl, 0, 3120, 54778
        )
        return Unit
    }
}
