/*
 * Returns a bound reference to this state's onIncrementButton as a no-argument callback.
 */
package Of

internal fun AccountScreenState.OnIncrementButtonRef(): () -> Unit = this::onIncrementButton
