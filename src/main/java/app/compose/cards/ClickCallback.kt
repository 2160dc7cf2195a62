/*
 * Presents an optional no-argument callback as a () -> Unit whose handling of a null callback
 * depends on kind.
 */
package app.compose.cards

internal class ClickCallback(
    private val kind: Int,
    private val callback: Function0<Unit>?
) : Function0<Unit> {
    override operator fun invoke() {
        // Kinds 2 and 9 tolerate a missing callback.
        when (this.kind) {
            // Every other kind, including unlisted values, uses !! and throws NullPointerException
            // when callback is null.
            0, 1, 3, 4, 5, 6, 7, 8 -> this.callback!!.invoke()
            2, 9 -> this.callback?.invoke()
            else -> this.callback!!.invoke()
        }
    }
}
