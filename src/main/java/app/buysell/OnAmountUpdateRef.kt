/*
 * Passes each amount value straight to the view model's onAmountUpdate.
 */
package app.buysell

internal class OnAmountUpdateRef(private val viewModel: BuySellViewModel) :
    (Double) -> Unit {
    override operator fun invoke(amount: Double) {
        viewModel.onAmountUpdate(amount)
    }
}
