package app.buysell

/**
 * Forwards each amount unchanged to the view model's onAmountUpdate.
 */
internal class OnAmountUpdateRef(private val viewModel: AmountUpdateAction) :
    (Double) -> Unit {
    override operator fun invoke(amount: Double) {
        viewModel.onAmountUpdate(amount)
    }
}
