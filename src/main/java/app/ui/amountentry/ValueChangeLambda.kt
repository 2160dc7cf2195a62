/*
 * Routes one-argument UI events into a single callback, with kind choosing how the argument is
 * read. Kinds 0 to 2 forward a TextFieldValue's text. Kinds 3 to 5 take a Boolean but send fixed
 * values. Kind 6 forwards a DateRange, and any other kind forwards a View.
 */
package app.ui.amountentry

import android.view.View
import androidx.compose.ui.text.input.TextFieldValue
import daterange.DateRange
import trade.BuySellUiStatus

internal class ValueChangeLambda(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        when (kind) {
            0 -> {
                val state = param as TextFieldValue
                callback(state.text)
            }
            1 -> {
                val state = param as TextFieldValue
                val txt = state.text
                // Whitespace-only input such as "  " is collapsed to an empty string, while any
                // other text passes through unchanged.
                if (txt.isBlank()) {
                    callback("")
                } else {
                    callback(state.text)
                }
            }
            2 -> {
                val state = param as TextFieldValue
                callback(state.text)
            }
            3 -> {
                val selected = param as Boolean
                callback(BuySellUiStatus.Market)
                return
            }
            4 -> {
                val selected = param as Boolean
                callback(false)
            }
            5 -> {
                val selected = param as Boolean
                callback(BuySellUiStatus.LimitType)
                return
            }
            6 -> {
                // Any argument that is not a DateRange returns without a call, whereas the other
                // kinds' hard casts throw.
                val range = param as? DateRange ?: return
                callback(range)
                return
            }
            else -> {
                val view = param as View
                callback(view)
            }
        }
    }
}
