// Adapter: androidx.activity.l_2.e, an outlined closing of a lowered Column whose content left two groups open:
// both groups, the node, the layout group and the column's group.
package androidx.activity

import androidx.compose.runtime.Composer

object l_2 {
    @JvmStatic
    fun e(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
