package app.futures.listing.state

import app.core.ApiResult
import com.google.gson.JsonObject
import com.ralrevik.feature.future.listing.FPairVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.koin.java.KoinJavaComponent
import repository.futuresCall
import ui.callbacks.ApiClient
import kotlin.coroutines.Continuation

/**
 * Adds the pair [pairId] to the user's futures watchlist or takes it off
 * (`POST api/v1/futures/watchlist`); the server's list then marks the pairs of [vm] that are watched.
 */
class ToggleWatchlistJob(
    private val vm: FPairVM,
    private val pairId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val apiClient = KoinJavaComponent.get<ApiClient>(ApiClient::class.java)
        val body = JsonObject().apply { addProperty("pairId", pairId) }
        val result = apiClient.futuresCall("POST", "api/v1/futures/watchlist", body) { data ->
            data.getAsJsonArray("pairIds")?.map { it.asString }?.toSet().orEmpty()
        }
        if (result is ApiResult.Success) {
            val watched = result.data
            vm.pairState.update { state ->
                state.copy(pairInfos = state.pairInfos.map { it.copy(isChecked = it.pairId in watched) })
            }
        }
    }
}
