/*
 * Fetches notifications, clearing them when the fetch returns null, then starts the wallet job
 * only if none is current.
 */
package app.buysell

class RefreshDataAction(private val viewModel: BuySellViewModel) {

    suspend operator fun invoke() {
        val notifications = viewModel.notifications
        val data = notifications.fetch()
        if (data == null) {
            notifications.clear()
        }
        if (viewModel.walletJob.current() == null) {
            viewModel.walletJob.start()
        }
    }
}
