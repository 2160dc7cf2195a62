/*
 * Content lambda for AnimatedVisibility that TextField uses for its hint. Each call reads the body
 * typography and the hint default color from LocalStyle and passes them, with the stored text, to
 * O.R1_2.b.
 */
package app.textfield

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.theme.StyleLocal

class PlaceholderText(
    private val text: String
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        val localStyle = StyleLocal.LocalStyle
        val style = composer.consume(localStyle).typography.body
        val color = composer.consume(localStyle).colors.hint.defaultColor()
        O.R1_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
    }
}
