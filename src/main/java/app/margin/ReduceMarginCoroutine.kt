package app.margin

/**
 * The margin sheet's cross-margin choice: the sheet reloads for it with the input and its error
 * cleared, the liquidation price shown as it stands (no change typed in).
 */
fun reduceMarginCoroutine(state: MarginModeSheetState) {
    state.loading.value = true
    state.marginInput.value = ""
    state.symbol.value = null
    state.marginChange.value = state.liquidationPrice(0.0)
}
