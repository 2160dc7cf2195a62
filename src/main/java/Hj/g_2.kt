// Adapter: Hj.g_2, the same two outlined pieces of an inlined Layout() body as O.v_2 (as the lazy list's item
// boxes call them): writing the compound key hash into a new node, and running the node's materialized
// modifier, then opening its content group and the scope's group.
package Hj

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object g_2 {
    @JvmStatic
    fun e(hash: Int, composer: Composer, hash2: Int, setter: Any) = O.v_2.i(hash, composer, hash2, setter)

    @JvmStatic
    fun f(changed: Int, content: Any, updater: SkippableUpdater<Any?>, composer: Composer, key: Int, scopeKey: Int) {
        O.v_2.j(changed, content, updater, composer, key)
        composer.startReplaceableGroup(scopeKey)
    }
}
