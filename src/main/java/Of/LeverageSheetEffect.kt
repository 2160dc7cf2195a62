/*
 * Forwards the sheet's bounds, current leverage, fiat currency and enabled flag to the state's
 * suspending futureMainState, with leverage moved after the bounds.
 */
package Of

internal suspend fun AccountScreenState.LeverageSheetEffect(
    fiatCurrency: String,
    minLeverage: Float,
    maxLeverage: Float,
    isEnabled: Boolean,
    leverage: Float
) {
    futureMainState(minLeverage, maxLeverage, leverage, fiatCurrency, isEnabled)
}
