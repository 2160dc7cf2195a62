/*
 * Both kinds act alike: the argument must be a Boolean, its value is ignored, and onClick runs.
 */
package app.cyravio.listing

class ToggleLambda(
    private val kind: Int,
    private val onClick: () -> Unit,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            p1 as Boolean; onClick(); Unit
        }

        else -> {
            p1 as Boolean; onClick(); Unit
        }
    }
}
