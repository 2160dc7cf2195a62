/*
 * Supplies the content shown inside the balance row's visibility animation. It reads the theme
 * twice, once for the body typography resolved to a font and once for the primary content colour,
 * and builds a text style from both. That style is provided as the local text style around a
 * BalanceRowContent built from the same five values, so each text in that row inherits this colour
 * and font.
 */
package app.amount

import animation.VisibilityScope
import app.tasks.FontResolver
import functions.Lambda3
import lambdas.ComposableLambdas
import material.Texts
import runtime.LocalProviders
import runtime.UiComposer
import runtime.*
import textstyles.TextStyleSpec
import theme.ThemeLocals
import theme.ThemeValues
import kotlin.Pair
import kotlin.Unit

class BalanceRowAnimatedContent(
    val disabled: Boolean,
    val onBalanceClick: () -> Unit,
    val percentage: Double?,
    val decimalPlacement: Pair<Int, Int>,
    val text: String
) : Lambda3<VisibilityScope, UiComposer, Int, Unit> {
    override fun invoke(scope: VisibilityScope, composer: UiComposer, changed: Int) {
        val textStyle = Texts.localTextStyle
        val themeLocal = ThemeLocals.localTheme
        // The font comes from the theme's body typography, and the colour below is read from the
        // same theme local a second time.
        val font = FontResolver.resolve((composer.consume(themeLocal) as ThemeValues).typography.body)
        LocalProviders.provide(
            textStyle.provides(
                TextStyleSpec.create(
                    0, 16777214, (composer.consume(themeLocal) as ThemeValues).colors.content.primary(),
                    0L, 0L, 0L, null, font, null, null, null
                )
            ),
            ComposableLambdas.composable(
                composer, 1209505195,
                BalanceRowContent(disabled, onBalanceClick, percentage, decimalPlacement, text)
            ),
            composer,
            48
        )
    }
}
