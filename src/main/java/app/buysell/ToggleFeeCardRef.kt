/*
 * Flips the isFocused state of the held screen state on each click.
 */
package app.buysell

/** Toggles the fee card. */
internal class ToggleFeeCardRef(private val screenState: BuySellScreenState) : () -> Unit {
    override fun invoke() {
        screenState.isFocused.value = !screenState.isFocused.value
    }
}
