package adapter

import instant.home.adapter.OnCoinClickListener

/** The quick trade list's menu: a coin's details and the "learn to trade" link. */
interface OnQuickTradeCoinMenuClickListener : OnCoinClickListener {
    /** Opens the learn-to-trade page. */
    fun openWebViewLink()
}
