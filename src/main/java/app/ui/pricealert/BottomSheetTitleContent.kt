/*
 * Provides a ColumnScope slot body that, unless the skip check passes, calls R1_2.b with a string
 * resource, a modifier from e_2.h, the theme's primary text color and an emphasized title style,
 * both read from ThemeLocals.LocalAppTheme. The companion object holds one shared instance, which
 * BottomSheetTitleSlot hands to Z.a_2.
 */
package app.ui.pricealert

import androidx.compose.ui.a_2
import R.*
import O.R1_2
import theme.AppTheme
import theme.ThemeLocals
import typography.TextStyles
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class BottomSheetTitleContent : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((p3 and 0x11) == 16 && p2.s()) {
            p2.x()
        } else {
            // Both theme reads cast the LocalAppTheme value to AppTheme, so any other type throws
            // ClassCastException.
            R1_2.b(

                C0.e_2.a(2131952380, p2),

                androidx.compose.foundation.layout.e_2.h(
                    Modifier.a_2.b, 0.0F, 3, 1
                ),
                (p2.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.text.primary(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyles.emphasized(
                    (p2.y(ThemeLocals.LocalAppTheme) as AppTheme).typography.title
                ),
                p2,
                48,
                0,
                65528
            )
        }
    }

    companion object {
        val instance = BottomSheetTitleContent()
    }
}
