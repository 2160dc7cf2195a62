package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/** Steps of a lowered layout node: its key hash, then its modifier and the opening of its content groups. */
object NodeUpdates {
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, block: Any) = keyhash.KeyHashes.update(hash, composer, value, block)

    @Suppress("UNCHECKED_CAST")
    fun startContent(changed: Int, materializer: w0.Materializer, updater: SkippableUpdater<*>, composer: Composer, key: Int, innerKey: Int) {
        materializer(updater as SkippableUpdater<Any?>, composer, changed)
        composer.startReplaceableGroup(key)
        composer.startReplaceableGroup(innerKey)
    }
}
