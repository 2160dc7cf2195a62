package ralrevik.application.data.models.wallet

import java.math.BigDecimal

/**
 * The wallet balance of one coin, in coin units as the wallet reports them (the portfolio, locked-balance and
 * order screens read them so; the send screen converts to smallest units): [balance] (the available amount),
 * [pendingTradeBalance] held by open orders and [lendingBalance] lent out, when any.
 */
data class Balance(
    val currencySymbol: String,
    val balance: BigDecimal = BigDecimal.ZERO,
    val pendingTradeBalance: BigDecimal = BigDecimal.ZERO,
    val lendingBalance: BigDecimal? = null,
) {
    /** The coin's symbol, as the balance-update events name it. */
    val currencyCode: String get() = currencySymbol
}
