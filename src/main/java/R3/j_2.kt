// Adapter: R3.j_2.g, the second outlined copy of the Layout() content step (see O.v_2.j).
package R3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object j_2 {
    @JvmStatic
    fun g(changed: Int, content: Any, updater: SkippableUpdater<Any?>, composer: Composer, key: Int) =
        O.v_2.j(changed, content, updater, composer, key)
}
