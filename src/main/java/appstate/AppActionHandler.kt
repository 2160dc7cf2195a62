package appstate

import app.brivavio.nav.MainNavigator
import app.brivavio.nav.NavEvent

/**
 * Runs a futures screen's navigation request on the futures NavHost's navigator: back (and the
 * toolbar's navigation action) leaves the screen, deposit and transfer open the wallet, positions
 * the screen that lists them (the transactions route), and the overview, chart and login requests
 * go back to the screen that offers them.
 */
object AppActionHandler {
    @JvmStatic
    fun handle(action: NavEvent, navigator: MainNavigator) {
        when (action) {
            NavEvent.Deposit, NavEvent.Transfer -> navigator.navigateToWallet()
            NavEvent.Positions -> app.brivavio.nav.TradeScreenContent.handleAction(action, navigator)
            else -> navigator.navController.navigateUp()
        }
    }
}
