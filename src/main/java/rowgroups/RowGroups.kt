package rowgroups

import androidx.compose.runtime.Composer

/** The closing of a lowered Row: its content group, its node, its layout group and its own group. */
object RowGroups {
    fun end(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
