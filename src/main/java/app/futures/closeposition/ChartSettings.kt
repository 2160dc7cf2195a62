package app.futures.closeposition

/** The close sheet's limit price input, kept to [pricePrecision] decimals (digits and one point only). */
public class ChartSettings(public val state: ClosePositionSheetState, public val pricePrecision: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isDecimalInput(pricePrecision)) state.setPrice(text)
    }
}
