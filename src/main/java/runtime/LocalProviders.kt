/*
 * Adapts CompositionLocalProvider to a call that takes the composer and an untyped content, and
 * provides the value to that content in the composer's composition.
 */
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import app.adapter.composeOn

/** CompositionLocalProvider(value, content) in its lowered call shape. */
object LocalProviders {
    @Suppress("UNCHECKED_CAST")
    fun provide(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
        // The content must be a composable lambda with no parameters, or this cast throws.
        val body = content as @Composable () -> Unit
        composer.composeOn { CompositionLocalProvider(value, content = body) }
    }
}
