package ralrevik.application.data.remote.apimanager

import org.greenrobot.eventbus.EventBus
import prefs.PreferenceStore
import ralrevik.application.data.models.MessageEvent

/**
 * Reloads the quick trade data a screen shows when it comes back: the pairs (through the bus
 * request InstantTradeApi answers), and what is missing of the coins, coin settings and the
 * signed-in user's favourites (InstantTradeApi.start).
 */
fun ApiManager2.refreshData() {
    val app = PreferenceStore.currentApplication() ?: return
    InstantTradeApi.start(app)
    EventBus.getDefault().post(MessageEvent(MessageType.EventCallInstantTradePair.value, "EVENT_CALL_INSTANT_TRADE_PAIR"))
}
