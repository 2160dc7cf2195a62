package app.wallet.data

import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.wallet.Balance

/**
 * The wallet's repository: replaces the balances when the wallet service reports new ones.
 * One per app (wallet module).
 */
class WalletRepository(private val balances: WalletBalanceManager = WalletBalanceManager.getInstance()) {
    fun update(reported: List<Balance>) = balances.updateBalances(reported)
}
