package app.ui.portfolio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.history.HistoryActivity
import ralrevik.application.ui.lend.LendActivity
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * Opened from the portfolio's coin sheet for a coin (extra ConstantActivity.COIN), it opens what it
 * was opened for and closes: the coin's wallet history (HistoryActivity, type 2, with the coin
 * selected), a quick trade of the coin's default quick-trade pair (its COIN_SETTING), or lending
 * (LendActivity) when no coin is given.
 */
class CoinInfoActivity : AppCompatActivity() {

    val coin: Coin? get() = intent.getSerializableExtra(ConstantActivity.COIN) as? Coin

    val coinSetting: CoinSetting? get() = intent.getSerializableExtra(ConstantActivity.COIN_SETTING) as? CoinSetting

    val isFromQuickTrade: Boolean get() = intent.getBooleanExtra(ConstantActivity.FROM_QUICK_TRADE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coin = coin
        val pair = coinSetting?.defaultQTPair.orEmpty().split("-")
        when {
            coin == null -> startActivity(Intent(this, LendActivity::class.java))
            isFromQuickTrade && pair.size == 2 ->
                QtActivity.start(this, pair[0], pair[1], BuySellSide.Buy, BuySellUiStatus.Market)
            else -> {
                CoinManager.getInstance().setSelectedCoin(coin)
                startActivity(Intent(this, HistoryActivity::class.java).putExtra("typeOfHistory", 2).putExtra("fromScreen", false))
            }
        }
        finish()
    }

    companion object {
        /** Opens the screen for [coin]; [configure] adds the caller's extras. */
        @JvmStatic
        fun launch(context: Context, coin: Coin, configure: (Intent) -> Unit) {
            val intent = Intent(context, CoinInfoActivity::class.java).putExtra(ConstantActivity.COIN, coin)
            configure(intent)
            context.startActivity(intent)
        }
    }
}
