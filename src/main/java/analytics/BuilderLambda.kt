package analytics

import androidx.navigation.PopUpToBuilder

/**
 * Shared builder step selected by [kind]: 18 is the pop-up options of a navigation that clears the
 * back stack (the destination popped to is removed too).
 */
class BuilderLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            18 -> (p1 as PopUpToBuilder).inclusive = true
            else -> throw IllegalArgumentException("BuilderLambda has no step $kind")
        }
    }
}
