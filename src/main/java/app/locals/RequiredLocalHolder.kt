package app.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.inapp.ConstantSupplier

/**
 * A composition local that has no default: reading it outside a provider throws "No default has
 * been passed" (its default factory is the merged supplier's case 9).
 */
object RequiredLocalHolder {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val local: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = ConstantSupplier(9) as () -> Any?)
}
