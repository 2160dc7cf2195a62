package app.ui.portfolio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import java.math.BigDecimal

/**
 * A coin's information, opened from the portfolio's coin sheet: the coin (extra
 * ConstantActivity.COIN), its available and held balances, and what it was opened for (its wallet
 * history, a quick trade with the coin's setting, or lending when no coin is given).
 */
class CoinInfoActivity : AppCompatActivity() {

    val coin: Coin? get() = intent.getSerializableExtra(ConstantActivity.COIN) as? Coin

    val coinSetting: CoinSetting? get() = intent.getSerializableExtra(ConstantActivity.COIN_SETTING) as? CoinSetting

    val isFromQuickTrade: Boolean get() = intent.getBooleanExtra(ConstantActivity.FROM_QUICK_TRADE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val coin = coin
        val lines = if (coin == null) {
            listOf("Lend")
        } else {
            val balance = WalletBalanceManager.getBalance(coin.currencySymbol)
            listOfNotNull(
                "${coin.fullName} (${coin.currencySymbol})",
                "Available: ${(balance?.balance ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString()}",
                "In trade: ${(balance?.pendingTradeBalance ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString()}",
                if (isFromQuickTrade) "Quick trade: ${coinSetting?.defaultQTPair.orEmpty()}" else "Wallet history",
            )
        }
        lines.forEach { line -> layout.addView(TextView(this).apply { text = line; textSize = 16f }) }
        setContentView(layout)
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
