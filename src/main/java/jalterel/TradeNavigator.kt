package jalterel

import trade.BuySellUiStatus

/**
 * Where the quick-trade screen can send the user: QtActivity implements it with activity starts
 * (KYC, the quick trade tab, the bank details, support, the account, the chart, the order
 * history, ...) and hands it to the Compose tree.
 */
interface TradeNavigator {
    fun openKyc()
    fun openMainInstantTab()
    fun openDraroTia()
    fun close()
    fun restartActivity()
    fun openFiatPayment()
    fun openSupportCenter()
    fun openNewAccount()
    fun openChart()
    fun relaunch()
    fun openUpdateEmail()
    fun openOrderHistory(type: BuySellUiStatus)
    fun openRegistration()
    fun openLogin()
    fun openPortfolio()
    fun openSettings()
}
