package app.transfer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import java.math.BigDecimal

/**
 * The quick-trade screen's view model: the pair selected for trading and the wallet's balances
 * of its two currencies. [loadData] reads them for the pair selected now.
 */
class PriceViewModel : ViewModel() {

    data class PairData(
        val pair: InstantTradePair?,
        val tradeBalance: BigDecimal,
        val quoteBalance: BigDecimal,
    )

    private val _data = MutableStateFlow(PairData(null, BigDecimal.ZERO, BigDecimal.ZERO))
    val data: StateFlow<PairData> = _data.asStateFlow()

    fun loadData() {
        val pair = TradeManager.getInstance().selectedCoin
        val wallet = WalletBalanceManager.getInstance()
        _data.value = PairData(
            pair = pair,
            tradeBalance = wallet.getBalance(pair?.tradeCurrency)?.balance ?: BigDecimal.ZERO,
            quoteBalance = wallet.getBalance(pair?.quoteCurrency)?.balance ?: BigDecimal.ZERO,
        )
    }
}
