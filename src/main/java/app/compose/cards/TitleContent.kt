/*
 * Emits a clickable row holding the trade state's title, or the fallback title when that title is
 * null, followed by a dropdown icon in the theme's neutral icon colour. The click handler is a
 * ClickCallback kept in the composer's slot and rebuilt only when onAction changes. The row node
 * is either created from a factory or handled through composer.B(), depending on composer.m().
 * OptionalTitleToolbar supplies instances of this class as its title content.
 */
package app.compose.cards

import app.ui.icons.CardIcon
import R.*
import androidx.compose.ui.Modifier
import app.future.buysell.FBuySellStateHolder
import app.ui.icons.AppResources
import app.ui.icons.IconImage
import app.theme.NewStyle
import app.theme.StyleLocal
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Composer

internal class TitleContent(
    @JvmField
    val tradeState: FBuySellStateHolder?,
    @JvmField
    val fallbackTitle: String,
    @JvmField
    val onAction: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When changed masked with 3 equals 2 and composer.s() is true, only composer.x() is
        // called; e.g. changed 2 matches, 3 does not.
        if (changed and 3 == 2 && composer.s()) {
            composer.x()
        } else {
            val arrangement = A.b_2.g(4)
            val alignment = d0.b_2.a_2.j
            val companion = Modifier.Companion
            composer.e(-1033538319)
            val action = this.onAction
            val actionChanged = composer.I(action)
            var remembered = composer.f()
            // ClickCallback kind 0 always invokes its callback. A new one is made only when
            // composer.I(action) reports a change or the stored value is Composer.a_2.a.
            if (actionChanged || remembered == Composer.a_2.a) {
                remembered = ClickCallback(0, action)
                composer.C(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.G()
            // The remembered onClick goes into the row modifier, so the same callback instance is
            // reused across recompositions while the action is unchanged.
            val rowModifier = androidx.compose.foundation.e_2.c(companion, false, onClick, 7)
            // Row layout node: title text followed by the dropdown icon
            composer.e(693286680)
            val measurePolicy = A.m0_2.a(arrangement, alignment, composer)
            composer.e(-1323940314)
            val keyHash = composer.D()
            val localMap = composer.A()
            val factory = y0.e_2.a_2.b_5
            val content = w0.u_2.b(rowModifier)
            // If composer.u() is not an Applier, R.i_2.b() runs and a NullPointerException is
            // thrown, so no row is built.
            if (composer.u() !is Applier<*>) {
                R.i_2.b()
                throw NullPointerException()
            }
            composer.r()
            // composer.m() decides between creating the node with factory and calling
            // composer.B().
            if (composer.m()) {
                composer.v(factory)
            } else {
                composer.B()
            }
            R.u1_2.a(composer, measurePolicy, y0.e_2.a_2.f_4)
            R.u1_2.a(composer, localMap, y0.e_2.a_2.e_4)
            val setKeyHash = y0.e_2.a_2.i
            // Hj.g_2.e is called with keyHash when composer.m() is true or when the slot value
            // read by composer.f() differs from keyHash.
            if (composer.m() || composer.f() != keyHash) {
                Hj.g_2.e(keyHash, composer, keyHash, setKeyHash)
            }
            O.v_2.j(0, content, SkippableUpdater<Any?>(composer), composer, 2058660585)
            // tradeState is asserted non-null here; a null title falls back, e.g. title null and
            // fallbackTitle "BTC" shows "BTC".
            val title = this.tradeState!!.title()
            O.R1_2.b(
                title ?: this.fallbackTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
            val dropdownIcon = AppResources.dropdownIcon
            IconImage(
                CardIcon.Resource(dropdownIcon),
                null,
                24,
                null,
                (composer.y(StyleLocal) as NewStyle).colors.neutral.icon,
                composer,
                384,
                10
            )
            Ad.c_2.d(composer)
        }
    }
}
