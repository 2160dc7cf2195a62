/*
 * Function2 that calls LabeledValueRow again with the captured amount, currency, modifier and
 * defaults, using the incoming composer and the stored changed value with bit 1 set through b_2.m;
 * the changedArg parameter is ignored.
 */
package app.ui.amountentry

import R.*
import Ej.b_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class CurrencyComposableLambda(
    val amount: Double,
    val currency: String,
    val modifier: Modifier?,
    val changed: Int,
    val defaults: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        LabeledValueRow(amount, currency, modifier, composer as Composer, b_2.m(changed or 1), defaults)
        return Unit
    }
}
