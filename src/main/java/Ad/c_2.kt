// Adapter: Ad.c_2.d, the outlined end of an inlined Box: it closes the content group, the node, the layout group
// and the box group.
package Ad

import androidx.compose.runtime.Composer

object c_2 {
    @JvmStatic
    fun d(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
