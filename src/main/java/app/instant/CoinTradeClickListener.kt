/*
 * Handles a tap on a coin's trade option shown in a dialog. It logs an event, closes the dialog
 * and, only for a logged-in user, launches CoinClickCoroutine in the view model's scope with the
 * view model's exception handler added to the coroutine context.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.logEvent
import ralrevik.application.ui.main.ui.instant.appService
import Cj.*
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.di3.KoinModuleLambda
import ralrevik.application.ui.main.ui.instant.CoinClickCoroutine
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.utils.ApiClient
import ralrevik.application.utils.Utils
import kotlinx.coroutines.Dispatchers

class CoinTradeClickListener(
    val fragment: InstantHomeFragment,
    val builder: AlertDialog,
    val coin: InstantTradeCoin,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.appService.value.logEvent("dashboard_link", KoinModuleLambda(2))

        // The dialog is dismissed before the login check, so it closes even when the click is then
        // ignored.
        builder.dismiss()

        val viewModel = fragment.viewModel
        if (Utils.isLoggedIn()) {
            Cj.h_2.d(
                viewModel.viewModelScope,
                Dispatchers.a.s(viewModel.exceptionHandler),
                null,
                CoinClickCoroutine(null, viewModel, coin),
                2,
            )
        } else {
            // Logged-out taps are only logged, and no coroutine starts.
            ApiClient.log("InstantHomeViewModel", "Not logged in, ignoring the click.")
        }
    }
}
