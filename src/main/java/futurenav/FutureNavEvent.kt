package futurenav

/** A navigation asked for by the futures screens. */
sealed class FutureNavEvent {
    /** Open the trade screen of the pair [pairId]. */
    data class OpenPair(val pairId: String) : FutureNavEvent()
}
