/*
 * Replays a composable call for recomposition. kind picks one of five targets, first and second
 * hold the captured arguments, and the Composer arrives as p1 on each invoke. Kinds 0 to 3 map to
 * fixed targets, and every other value, negative ones included, falls to TextLabel. Each branch
 * casts the captured values to its target's parameter types, so a kind paired with the wrong
 * captures throws ClassCastException.
 */
package app.log

import R.*
import android.content.Context
import androidx.compose.ui.Modifier
import app.futures.closeposition.PnlSection
import app.futures.closeposition.PriceData
import app.trade.ui.ActionTextButton
import app.ui.text.TextLabel
import Ej.b_2
import app.profile.ProfileConfig
import feature.profile.sheet.ProfileSheet
import androidx.compose.runtime.Composer

/**
 * Recomposition lambda whose body is selected by [kind]; it re-invokes a composable with its
 * captured arguments, [changed] flags and [flags] defaults.
 */
class ComposeLambda(
    val changed: Int,
    val flags: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // The argument order differs here: the flag values come first and the captured String
            // comes last, with second supplying the Context.
            0 -> VideoPlayerUI(
                b_2.m(changed or 1),
                flags,
                second as Context,
                p1 as Composer,
                first as String
            )
            // changed or 1 sets bit 0 before the value goes to b_2.m, so 6 becomes 7 and 7 stays
            // 7, while flags passes through unchanged.
            1 -> ActionTextButton(
                first as () -> Unit,
                second as Modifier,
                p1 as Composer,
                b_2.m(changed or 1),
                flags
            )
            2 -> PnlSection(
                first as PriceData,
                second as Modifier,
                p1 as Composer,
                b_2.m(changed or 1),
                flags
            )
            3 -> ProfileSheet(
                first as ProfileConfig,
                second as Modifier,
                p1 as Composer,
                b_2.m(changed or 1),
                flags
            )
            else -> TextLabel(
                first as String,
                second as Modifier,
                p1 as Composer,
                b_2.m(changed or 1),
                flags
            )
        }
        return Unit
    }
}
