/*
 * Wraps an icon URL and a circle flag, so invoking the instance draws coinIcon.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

class CoinIconContent(
    private val iconUrl: String,
    private val isCircle: Boolean,
) {
    @Composable
    operator fun invoke() {
        coinIcon(iconUrl, isCircle)
    }
}
