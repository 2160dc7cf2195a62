/*
 * Composable slot lambda taking a scope, a Composer and a changed-flags number as untyped
 * arguments, which emits a ToolbarTitle only while the state holder has a title. The title's
 * content is a TitleContent built from the same holder, fallback title and action, passed through
 * Z.b_2.b with a fixed key.
 */
package app.compose.cards

import R.*
import app.future.buysell.FBuySellStateHolder
import app.ui.toolbar.ToolbarTitle
import androidx.compose.runtime.Composer

internal class OptionalTitleToolbar(
    @JvmField
    val tradeState: FBuySellStateHolder?,
    private val fallbackTitle: String,
    private val onAction: () -> Unit
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        columnScope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Only composer.x() runs when changed masked with 17 equals 16 and composer.s() is true;
        // e.g. changed 16 takes that branch, changed 17 does not.
        if (changed and 17 == 16 && composer.s()) {
            composer.x()
        } else {
            // tradeState must be non-null by now or !! throws.
            val holder = this.tradeState!!
            // The title block is only shown while the state holder has a title.
            if (holder.title() != null) {
                ToolbarTitle(
                    Z.b_2.b(composer, 1888565003, TitleContent(holder, this.fallbackTitle, this.onAction)),
                    composer,
                    6
                )
            }
        }
        return Unit
    }
}
