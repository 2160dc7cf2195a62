// Adapter: O.v_2, two pieces of the inlined Layout() body that the shrinker outlined: writing the compound key
// hash into a new node, and running the node's materialized modifier and then opening its content group.
package O

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

@Suppress("UNCHECKED_CAST")
object v_2 {
    @JvmStatic
    fun i(hash: Int, composer: Composer, hash2: Int, setter: Any) {
        composer.updateRememberedValue(hash)
        composer.apply(hash2, setter as Any?.(Int) -> Unit)
    }

    @JvmStatic
    fun j(changed: Int, content: Any, updater: SkippableUpdater<Any?>, composer: Composer, key: Int) {
        Invoke.invoke3(content, updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
