/*
 * Returns a bound reference to this state's onSliderValueChange, which takes the new Float
 * position.
 */
package Of

internal fun AccountScreenState.OnSliderValueChangeRef(): (Float) -> Unit = this::onSliderValueChange
