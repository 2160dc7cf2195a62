/*
 * Returns a bound reference to this state's onLeverageChange, which takes the edited leverage
 * text.
 */
package Of

internal fun AccountScreenState.OnLeverageChangeRef(): (String) -> Unit = this::onLeverageChange
