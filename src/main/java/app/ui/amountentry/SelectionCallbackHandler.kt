/*
 * Function1 adapter whose variant decides what the callback receives: an Int percentage as a
 * Double, the value fieldValue.a.a, a String id unchanged, a BeldeNorStatus wrapped in
 * AccountNavEvent.ChangeAccountStatus, or a Boolean wrapped in AccountAction.Next. Other variants
 * ignore the argument and send OrderType.Market, the Int 1 or OrderType.Limit.
 */
package app.ui.amountentry

import app.auth.ui.AccountAction
import app.settings.navigation.AccountNavEvent
import app.beldenor.model.BeldeNorStatus
import jalterel.usecase.OrderType
import androidx.compose.ui.text.input.TextFieldValue

class SelectionCallbackHandler(val variant: Int, val callback: Function1<Any?, Unit>) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val percentage = arg as Int
                // The Int is widened before sending, for example 25 arrives as 25.0.
                callback(percentage.toDouble())
            }

            1 -> {
                callback(OrderType.Market)
            }

            2 -> {
                val fieldValue = arg as TextFieldValue
                // Variants 2 and 5 behave the same way, each casting to TextFieldValue and passing
                // fieldValue.a.a.
                callback(fieldValue.a.a)
            }

            3 -> {
                callback(1)
            }

            4 -> {
                val id = arg as String
                callback(id)
            }

            5 -> {
                val fieldValue = arg as TextFieldValue
                callback(fieldValue.a.a)
            }

            6 -> {
                val status = arg as BeldeNorStatus
                // The status is wrapped in a navigation event instead of being passed on bare, so
                // the callback receives an AccountNavEvent.
                callback(AccountNavEvent.ChangeAccountStatus(status))
            }

            7 -> {
                val checked = arg as Boolean
                callback(AccountAction.Next(checked))
            }

            else -> {
                // Every variant above 7, and any negative one, sends OrderType.Limit, while only
                // variant 1 sends OrderType.Market.
                callback(OrderType.Limit)
            }
        }
        return Unit
    }
}
