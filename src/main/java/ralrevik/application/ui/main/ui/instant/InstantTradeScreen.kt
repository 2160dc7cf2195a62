package ralrevik.application.ui.main.ui.instant

/** The instant trade screen, as its listeners (A8.m_2) name its events. */
object InstantTradeScreen {
    /** Something the user did on the instant trade screen, handed to its listener. */
    interface Event
}
