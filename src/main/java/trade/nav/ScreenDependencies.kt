package trade.nav

import androidx.navigation.NavHostController
import app.di4.AnalyticsTracker
import jalterel.TradeNavigator

/**
 * What the quick-trade Compose tree shares: the event publisher, the activity's navigator
 * ([mainAppNavigator]) and the screen's nav controller.
 */
class ScreenDependencies(
    val analytics: AnalyticsTracker,
    val mainAppNavigator: TradeNavigator,
    val navController: NavHostController,
)
