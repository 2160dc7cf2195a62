package ralrevik.application.ui.main.ui.instant

/** The instant trade screen, as UiCallback names the listener of its Realtime Database texts. */
object InstantTradeScreen {
    /** A listener of the screen's Realtime Database values (see [valueEventFlow]). */
    interface Event : com.google.firebase.database.ValueEventListener
}
