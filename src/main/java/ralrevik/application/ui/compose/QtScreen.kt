/*
 * Builds the trade UI for QtActivity. It wraps the activity's analytics tracker, its trade
 * navigator and a remembered nav controller into ScreenDependencies, and seeds FBuySellStateHolder
 * with the coin, quote currency, side, type and limit flag read from the activity's intent.
 */
package ralrevik.application.ui.compose

import app.di4.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import buysell.FBuySellStateHolder
import trade.nav.ScreenDependencies
import tradeui.InAppApp

class QtScreen(
     val activity: QtActivity){

    @Composable
    fun Content() {
        val analytics: AnalyticsTracker = activity.analyticsPublisher.value

        val navigator = activity.navigator

        val nav = rememberNavController()

        // Remembered against its three inputs, so recompositions reuse the same instance.
        val dependencies = remember(analytics, navigator, nav) { ScreenDependencies(analytics, navigator, nav) }
        InAppApp(
            FBuySellStateHolder(
                startCoinCode = activity.coinCode.value, startQuoteCurrency = activity.quoteCurrency.value, orderSide = activity.orderSide.value, orderType = activity.orderType.value, limitEnabled = activity.limitEnabled.value,
            ),
            activity.uiTheme.value,
            dependencies,
        )
    }
}
