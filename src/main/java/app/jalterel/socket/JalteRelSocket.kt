package app.jalterel.socket

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ralrevik.application.ui.main.ui.instant.models.InstantTrendingCoin
import stream.StreamManager
import stream.StreamSubscriber

/**
 * The quick-trade socket on the app's price stream ([StreamManager]): one subscription at a time
 * ([currentRequest]); its "TrendingCoins" messages come out of [responses] as the coin rows of
 * their quote currency. Unsubscribes when [scope] ends.
 */
class JalteRelSocket(val scope: CoroutineScope) {

    var currentRequest: SocketRequest? = null
        private set

    private val _responses = MutableSharedFlow<QtSocketResponse>(extraBufferCapacity = 16)
    val responses: SharedFlow<QtSocketResponse> = _responses

    private val handler: (JsonObject) -> Unit = handler@{ message ->
        if (message.get("event")?.asString != "TrendingCoins") return@handler
        val quote = message.get("quoteCurrency")?.asString ?: return@handler
        val coins = InstantTrendingCoin.fromListOfObjects(Gson().fromJson(message.get("data"), ArrayList::class.java) ?: ArrayList<Any>())
        _responses.tryEmit(QtSocketResponse.TrendingCoins(quote, StreamSubscriber.entities(quote, coins)))
    }

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion { currentRequest?.let { send(SocketRequest(it.path, false)) } }
    }

    /** Subscribes to the request's path (the one current request), or unsubscribes from it. */
    fun send(request: SocketRequest) {
        if (request.subscribe) {
            StreamManager.getInstance().subscribe(request.path, handler)
            currentRequest = request
        } else {
            StreamManager.getInstance().unsubscribe(request.path, handler)
            if (currentRequest?.path == request.path) currentRequest = null
        }
    }
}
