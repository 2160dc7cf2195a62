/*
 * Restartable composable lambda that calls ShimmerLayout.actionButton again with the captured
 * arguments. onClick must be non-null.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier

class ClickComposable(
    @JvmField val changedFlags: Int,
    @JvmField val defaults: Int,
    @JvmField val modifier: Modifier?,
    @JvmField val onClick: (() -> Unit)?,
    @JvmField val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The captured flags, with bit 1 set, are used instead.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        ShimmerLayout.actionButton(
            updateChangedFlags(changedFlags or 1),
            defaults,
            composer,
            modifier,
            onClick!!,
            enabled
        )
    }
}
