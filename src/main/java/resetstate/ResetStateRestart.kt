package resetstate

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.wallet.ui.FuturesListingComponent

/**
 * Restart lambda of the futures listing's reset state ([kind] 1): recomposes
 * [FuturesListingComponent.ResetState] with the captured arguments, bit 0 of [changed] set.
 */
class ResetStateRestart(
    val onReset: () -> Unit,
    val modifier: Modifier?,
    val changed: Int,
    val changed1: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            1 -> FuturesListingComponent.ResetState(onReset, modifier, composer, Ej.b_2.m(changed or 1), changed1)
            else -> throw IllegalArgumentException("ResetStateRestart has no kind $kind")
        }
    }
}
