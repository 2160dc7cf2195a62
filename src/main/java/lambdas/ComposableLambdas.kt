package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** composableLambda(composer, key, tracked = true, block): [block] remembered in the composition under [key]. */
object ComposableLambdas {
    fun composable(composer: Composer, key: Int, block: Any): ComposableLambda = Z.b_2.b(composer, key, block)
}
