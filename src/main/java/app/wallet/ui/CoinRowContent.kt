/*
 * Bundles every argument of a coin card row, so invoking the object later draws the card by
 * passing them unchanged to CoinCard.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.shimmer.ShimmerState

class CoinRowContent(
    private val iconUrl: String,
    private val coinCurrencyCode: String,
    private val coinName: String,
    private val description: String,
    private val currency: String,
    private val balance: Double?,
    private val isSelected: Boolean,
    private val isExpanded: Boolean,
    private val modifier: Modifier,
    private val style: ShimmerState,
) {
    @Composable
    operator fun invoke() {
        // Arguments pass by position, so their order must match the order of CoinCard's
        // parameters.
        CoinCard(
            iconUrl,
            coinCurrencyCode,
            coinName,
            description,
            currency,
            balance,
            isSelected,
            isExpanded,
            modifier,
            style,
        )
    }
}
