/*
 * Function2 that either skips its group or calls BalanceRow for one side of a transfer, choosing
 * the label's resource id by isSource and forwarding the available amount, the currency and the
 * click callback unchanged.
 */
package app.ui.amountentry

import R.*
import C0.e_2
import androidx.compose.runtime.Composer

class ConditionalContent(
    val isSource: Boolean,
    val available: Double,
    val currency: String,
    val onSelectClick: Function0<Unit>
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as Composer
        // Nothing changed and the composer may skip: skip the group.
        if (((changed as Number).toInt() and 3) == 2 && composerImpl.s()) {
            // Only the low two bits of changed are tested: 2 or 6 reach this branch when s() is
            // true, while 0, 1 or 3 always go to the else branch.
            composerImpl.x()
        } else {
            // isSource picks one of two resource ids, and the result of e_2.a for that id becomes
            // the label given to BalanceRow.
            val label = e_2.a(if (isSource) 2131951758 else 2131952087, composerImpl)
            BalanceRow(available, 0, 16, composerImpl, null, label, currency, onSelectClick, isSource)
        }
        return Unit
    }
}
