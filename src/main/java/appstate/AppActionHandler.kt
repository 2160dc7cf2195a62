package appstate

import app.brivavio.nav.MainNavigator
import app.brivavio.nav.NavEvent

/**
 * Runs a futures screen's navigation request on the futures NavHost's navigator: back (and the
 * toolbar's navigation action) leaves the screen, deposit and transfer open the wallet, and the
 * overview, positions, chart and login requests go back to the screen that offers them.
 */
object AppActionHandler {
    @JvmStatic
    fun handle(action: NavEvent, navigator: MainNavigator) {
        when (action) {
            NavEvent.Deposit, NavEvent.Transfer -> navigator.navigateToWallet()
            else -> navigator.navController.navigateUp()
        }
    }
}
