// Adapter: materializerOf(modifier) for lowered code that calls its result with an explicit composer.
package w0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier

fun materializerOf(modifier: Modifier): Materializer = Materializer(u_2.b(modifier))

class Materializer(private val content: Any) {
    operator fun invoke(updater: SkippableUpdater<Any?>, composer: Composer, changed: Int) {
        O.Invoke.invoke3(content, updater, composer, changed)
    }
}
