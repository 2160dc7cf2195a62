/*
 * Slot body for a ColumnScope: unless the skip check passes, it calls Buttons.PrimaryButton with
 * one string resource, then nulls, false flags and zeros, the Composer and 1022. The companion
 * object keeps a single shared instance, which ShadowColumnSlot hands to Z.a_2.
 */
package app.ui.pricealert

import R.*
import components.Buttons
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

class ShadowColumnContent : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((p3 and 0x11) == 16 && p2.s()) {
            p2.x()
        } else {
            Buttons.PrimaryButton(
                C0.e_2.a(2131953632, p2),
                null,
                false,
                false,
                false,
                null,
                null,
                null,
                0,
                0,
                p2,
                0,
                1022
            )
        }
    }

    companion object {
        val instance = ShadowColumnContent()
    }

}
