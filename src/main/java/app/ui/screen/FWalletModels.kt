package app.ui.screen

import app.ui.bottomsheet.SnackbarType
import com.ralrevik.core.feature.future.enums.FEWalletTransactionType
import progress.Progress

/**
 * The futures wallet's figures (USDT): the [balance] and what of it is [availableBalance], the
 * margin held in positions, the unrealised PnL, the [equity] they add up to, the spot wallet's
 * USDT ([spotBalance]) and the most one transfer may move ([maxTransfer]).
 */
data class FWallet(
    val coin: String,
    val balance: Double,
    val availableBalance: Double,
    val positionMargin: Double,
    val unrealizedPnl: Double,
    val equity: Double,
    val spotBalance: Double,
    val maxTransfer: Double,
) {
    /** What a transfer of [type] may move at most: the source wallet's free amount, capped by [maxTransfer]. */
    fun transferLimit(type: FEWalletTransactionType): Double = minOf(
        maxTransfer,
        when (type) {
            FEWalletTransactionType.SpotToFutures -> spotBalance
            FEWalletTransactionType.FuturesToSpot -> availableBalance
        },
    )
}

/** One entry of the wallet history: a transfer of [amount] [coin] in the direction [type] at [time]. */
data class FPair(
    val id: String,
    val type: FEWalletTransactionType?,
    val amount: Double,
    val coin: String,
    val time: Long,
)

/**
 * The futures wallet screen's state: how the load stands, the [wallet], whether amounts are hidden,
 * whether the transfer banner shows, the latest history page and the message to show
 * ([snackbar]: type, title, text).
 */
data class FWalletUiState(
    val progress: Progress = Progress.Idle,
    val wallet: FWallet? = null,
    val hideAmounts: Boolean = false,
    val showTransferBanner: Boolean = false,
    val isTransferring: Boolean = false,
    val history: List<FPair> = emptyList(),
    val snackbar: Triple<SnackbarType, String, String>? = null,
)
