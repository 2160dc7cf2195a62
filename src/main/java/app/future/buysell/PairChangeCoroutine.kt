package app.future.buysell

/** Another pair was picked on the order form: the form's inputs, shortcut and message start empty. */
fun PairChangeCoroutine(state: FBuySellStateHolder) {
    state.priceInput.value = ""
    state.lossInput.value = ""
    state.quantityInput.value = ""
    state.percentage.intValue = 0
    state.formError.value = null
    state.leverageDropDownOpen.value = false
    state.recalculate()
}
