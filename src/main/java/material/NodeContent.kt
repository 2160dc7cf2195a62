package material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/** Materializes a layout node's modifier, then opens the group ([key]) of the node's content. */
object NodeContent {
    fun emit(changed: Int, content: w0.Materializer, updater: SkippableUpdater<Any?>, composer: Composer, key: Int) {
        content(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
