/*
 * Holds every argument of one showPriceAlertForm call so that the call can run again.
 * showPriceAlertForm stores an instance in its scope's d field, and invoke hands all fields back
 * with the new Composer. The Int passed to invoke is not used. changedBits is ORed with 1, both
 * change words pass through Ej.b_2.m, and defaultBits is reused unchanged.
 */
package app.ui.pricealert

import R.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composer

class PriceAlertFormAction(
    val isTakeProfit: Boolean,
    val coin: String,
    val currency: String,
    val baseValue: Double,
    val quantity: String,
    val profitValue: Double,
    val lossValue: Double,
    val price: String,
    val onPriceChange: Function1<String, Unit>,
    val onQuantityChange: Function1<String, Unit>,
    val priceSupportingText: String?,
    val quantitySupportingText: String?,
    val onAddMaxClick: Function0<Unit>,
    val modifier: Modifier?,
    val focusRequester: FocusRequester?,
    val priceFocusRequester: FocusRequester?,
    val changedBits: Int,
    val changedBits2: Int,
    val defaultBits: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Because defaultBits is unchanged, a modifier or FocusRequester that was defaulted is
        // replaced again inside showPriceAlertForm, whatever value this object holds.
        showPriceAlertForm(
            isTakeProfit,
            coin,
            currency,
            baseValue,
            quantity,
            profitValue,
            lossValue,
            price,
            onPriceChange,
            onQuantityChange,
            priceSupportingText,
            quantitySupportingText,
            onAddMaxClick,
            modifier,
            focusRequester,
            priceFocusRequester,
            p1,
            Ej.b_2.m(changedBits or 1),
            Ej.b_2.m(changedBits2),
            defaultBits
        )
    }

}
