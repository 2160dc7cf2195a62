/*
 * Restart lambda that calls ShimmerLayout.coinRow again with the coin row's stored fields.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier

class CoinInfoComposable(
    @JvmField val coinUrl: String?,
    @JvmField val coinName: String?,
    @JvmField val amount: Double,
    @JvmField val coinCode: String?,
    @JvmField val count: Int,
    @JvmField val currency: String?,
    @JvmField val rate: Double,
    @JvmField val total: Double,
    @JvmField val modifier: Modifier?,
    @JvmField val highlighted: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val defaults: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // coinUrl, coinName, coinCode and currency are asserted non-null, so a null in any of them
        // throws here. The modifier passes through as nullable. The captured flags get bit 1 set
        // before updateChangedFlags, and the incoming changed value is ignored.
        ShimmerLayout.coinRow(
            coinUrl!!,
            coinName!!,
            amount,
            coinCode!!,
            count,
            currency!!,
            rate,
            total,
            modifier,
            highlighted,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaults
        )
    }
}
