/*
 * Function1 adapter whose variant decides how an input event reaches the callback: amounts are
 * filtered, a TextFieldValue is reduced to its text, variant 2 sends 0 and any other variant sends
 * BuySellSide.Sell, both ignoring the argument.
 */
package app.ui.amountentry

import app.core.AmountMatcher
import trade.BuySellSide
import androidx.compose.ui.text.input.TextFieldValue

class InputChangeHandler(val variant: Int, val callback: Function1<Any?, Unit>) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val amount = arg as String
                // A blank amount such as "  " is reported as ""; a non-blank one is forwarded only
                // when AmountMatcher.matches(2, amount) is true, and otherwise the callback is not
                // called at all.
                if (amount.isBlank()) {
                    callback("")
                } else if (AmountMatcher.matches(2, amount)) {
                    callback(amount)
                }
            }

            1 -> {
                val fieldValue = arg as TextFieldValue
                callback(fieldValue.annotatedString.text)
            }

            2 -> {
                callback(0)
            }

            else -> {
                callback(BuySellSide.Sell)
            }
        }
        return Unit
    }
}
