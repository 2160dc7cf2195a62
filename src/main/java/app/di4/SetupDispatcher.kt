package app.di4

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * A merged lambda: [kind] selects the body. The nav argument builder of a pack trade route's Long
 * "id" (11). The argument is cast to the type its kind expects.
 */
class SetupDispatcher(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            11 -> (p1 as NavArgumentBuilder).type = NavType.LongType
            else -> throw IllegalArgumentException("SetupDispatcher has no case $kind")
        }
    }
}
