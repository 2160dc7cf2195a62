package launchers

import android.content.Context

/**
 * Opens quick trade for the pair [packName]/[buySellFrom] ("BTC", "INR") on [selectedSide]
 * (buy or sell) with [orderType] (market or limit), through the app's [app.common.nav.startTrade].
 */
fun Context.startTrade(packName: String, buySellFrom: String, selectedSide: String, orderType: String) =
    app.common.nav.startTrade(this, packName, buySellFrom, selectedSide, orderType)
