package app.qt.buysell

import jalterel.buysell.QtBuySellScreenState

/** Quick trade's order type changed: the forms start empty and the limit forms take the pair's current prices. */
fun TypeChangeCoroutine(state: QtBuySellScreenState) {
    state.clearInputs()
    state.applyPrices()
}
