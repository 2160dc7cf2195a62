package ralrevik.application.ui.beldenor

import B3.a_2
import app.api.BeldeNorApi
import app.beldenor.model.BeldeNorStatus
import co.belrabex.hyperkyc.ui.connectionState
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ui.callbacks.ApiClient
import kotlin.coroutines.Continuation

/**
 * Changes the user's tax node service to [status] (a ConnectionStatus code, sent as the service's
 * BeldeNorStatus code: connected 1, disconnected 2; POST api/v1/taxnode/status): on success the view
 * model's connectionState is the state the server answers; either way the result goes to the screen
 * as a toast (the screen then shows that state). [continuation] is the coroutine it was made for (unused).
 */
class UpdateConnectionStatusTask(
    private val viewModel: BeldenorViewModel,
    private val status: Int,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = BeldeNorApi(KoinJavaComponent.get(ApiClient::class.java))
        val service = when (status) {
            ConnectionStatus.Connected.value -> BeldeNorStatus.CodeOne.code
            ConnectionStatus.Disconnected.value -> BeldeNorStatus.CodeTwo.code
            else -> status
        }
        when (val reply = api.updateBeldeNorStatus(service)) {
            is a_2.b_2 -> {
                val state = when (reply.a.value?.value ?: service) {
                    BeldeNorStatus.CodeOne.code -> BeldenorConnectionAction.Connected
                    BeldeNorStatus.CodeTwo.code -> BeldenorConnectionAction.Disconnected
                    else -> BeldenorConnectionAction.of(status)
                }
                viewModel.connectionState = state
                val text = if (state == BeldenorConnectionAction.Connected) "Tax node connected" else "Tax node status updated"
                viewModel.toastChannel.send(BeldenorViewModel.BeldenorToast(text, ApiStatus.NotificationStyle.INFO))
            }
            is a_2.a_3 -> viewModel.toastChannel.send(
                BeldenorViewModel.BeldenorToast(reply.a.message, ApiStatus.NotificationStyle.ERROR)
            )
        }
    }
}
