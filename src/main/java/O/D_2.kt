// Adapter: O.D_2.d, the shrinker's outline of the ends of an inlined Column/Row/Box: four group ends, each a
// node end when its flag is set (content group, node, layout group, outer group).
package O

import androidx.compose.runtime.Composer

object D_2 {
    @JvmStatic
    fun d(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        for (isNode in booleanArrayOf(a, b, c, d)) if (isNode) composer.endNode() else composer.endReplaceableGroup()
    }
}
