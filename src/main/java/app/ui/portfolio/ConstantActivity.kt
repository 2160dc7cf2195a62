package app.ui.portfolio

/** The intent extras the coin sheets pass to the coin and exchange screens. */
object ConstantActivity {
    /** Boolean: opened from the portfolio. */
    const val FROM_PORTFOLIO = "fromPortfolio"

    /** Boolean: opened for a quick trade of the coin. */
    const val FROM_QUICK_TRADE = "fromQuickTrade"

    /** The coin's CoinSetting (Serializable). */
    const val COIN_SETTING = "coinSetting"

    /** The coin (ralrevik.application.data.models.wallet.Coin, Serializable). */
    const val COIN = "coin"
}
