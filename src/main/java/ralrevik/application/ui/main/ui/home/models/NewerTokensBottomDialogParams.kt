/*
 * Immutable value holding a coin with its name, symbol, image, currency string and an instant-coin
 * flag.
 */
package ralrevik.application.ui.main.ui.home.models

import ralrevik.application.data.models.wallet.Coin

data class NewerTokensBottomDialogParams(
    val coinName: String,
    val coinSymbol: String,
    val coinImage: String,
    val coin: Coin,
    val isFromInstantCoin: Boolean,
    val currency: String,
)
