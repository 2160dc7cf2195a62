/*
 * Returns a bound reference to this state's onDecrementButton as a no-argument callback.
 */
package Of

internal fun AccountScreenState.OnDecrementButtonRef(): () -> Unit = this::onDecrementButton
