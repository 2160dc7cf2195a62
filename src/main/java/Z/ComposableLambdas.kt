// Adapter: the shrunk names Z.a_2 and Z.b_2.b of the Compose runtime's composable-lambda factories.
package Z

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda built outside composition, as ComposableLambdaImpl(key, block, tracked). */
fun a_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

object b_2 {
    /** composableLambda(composer, key, tracked = true, block): remembered in the given composition. */
    fun b(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
