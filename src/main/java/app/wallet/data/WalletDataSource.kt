package app.wallet.data

import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.wallet.Balance

/**
 * Where the wallet's data comes from on the device: the balances the wallet service last
 * reported (kept by WalletBalanceManager). One per app (wallet module).
 */
class WalletDataSource(private val balances: WalletBalanceManager = WalletBalanceManager.getInstance()) {
    /** The balance of [currencySymbol], or null when the wallet holds none. */
    fun balance(currencySymbol: String): Balance? = balances.getBalance(currencySymbol)
}
