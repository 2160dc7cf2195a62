package flags

/**
 * A one-shot flag between a presenter and its screen: set when an orders page failed to load, so
 * that the screen, on showing the failure's message, swaps its list for the empty view once.
 */
object SharedTextHolder {
    @JvmStatic
    @Volatile
    var emptyStatePending: Boolean = false
}
