// Adapter: the shrunk name A8.m_2 of the listener that the instant trade screen hands its events to (e).
package A8

fun interface m_2 {
    fun e(event: ralrevik.application.ui.main.ui.instant.InstantTradeScreen.Event)
}
