package app.margin

/**
 * The margin sheet's reduce side: the most that may be taken out is the position's excess margin at
 * the mark price; the input and its error are cleared, the liquidation price shown as it stands.
 */
fun reduceMarginCoroutine(state: MarginModeSheetState) {
    state.isolated.value = false
    state.maxMargin.value = app.trade.ui.excessMarginAmount(
        state.positionData(), state.pairInfo()?.initialRate ?: 0.0, state.markPrice.value, state.pairInfo()?.maintenanceRate ?: 0.0,
    )
    state.loading.value = true
    state.marginInput.value = ""
    state.symbol.value = null
    state.marginChange.value = state.liquidationPrice(0.0)
}
