package app.futures.closeposition

/**
 * The close sheet's quantity input: typed text (kept to [decimalPlaces] decimals, digits and one
 * point only) goes to the sheet's [state].
 */
public class InstantHomeFragment(public val state: ClosePositionSheetState, public val decimalPlaces: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        if (!text.isDecimalInput(decimalPlaces)) return
        QuantityChangeCoroutine(state, text)()
    }
}

/** Empty, or digits with at most one point and at most [decimals] digits after it. */
internal fun String.isDecimalInput(decimals: Int): Boolean {
    if (isEmpty()) return true
    if (count { it == '.' } > 1 || any { !it.isDigit() && it != '.' }) return false
    val point = indexOf('.')
    return point < 0 || length - point - 1 <= decimals
}
