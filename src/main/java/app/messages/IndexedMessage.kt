package app.messages

/**
 * Lazy log text of the in-app view engine's failures, chosen by [index]: 4 is a failed focus
 * change of a widget.
 */
class IndexedMessage(val index: Int) : () -> String {
    override fun invoke(): String = when (index) {
        4 -> "InApp_8.2.0_ViewEngine onFocusChange() : "
        else -> "InApp_8.2.0_ViewEngine : failure $index"
    }
}
