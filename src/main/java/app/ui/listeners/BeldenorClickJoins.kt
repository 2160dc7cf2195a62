package app.ui.listeners

import androidx.lifecycle.viewModelScope
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet
import ralrevik.application.ui.beldenor.BeldenorViewModel
import ralrevik.application.ui.beldenor.UpdateConnectionStatusTask

/** The tax node clicks' (ViewClickRouter 22, ClickDispatcher2 18/19) names for what the tax node screen holds. */

/** The tax node screen's view model. */
fun BeldenorActivity.getViewModel(): BeldenorViewModel = viewModel

/** The sheet the tax node screen shows (the connect or the disconnect sheet), if any. */
var BeldenorActivity.beldenorBottomSheet: BeldenorDetailsSheet?
    get() = beldenorSheet
    set(value) {
        beldenorSheet = value
    }

/** Changes the user's tax node connection to [status] (a ConnectionStatus code) on the server; the result comes as a toast. */
suspend fun BeldenorViewModel.updateStatus(status: Int) = UpdateConnectionStatusTask(this, status, null).invoke(viewModelScope)

suspend fun BeldenorViewModel.updateConnectionStatus(status: Int) = updateStatus(status)
