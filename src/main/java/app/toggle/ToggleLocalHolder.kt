package app.toggle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.inapp.ConstantSupplier

/**
 * The enclosing toggle's state as a composition local; without a provider each read gets a fresh
 * [ToggleState] that is on (the merged supplier's case 27).
 */
object ToggleLocalHolder {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val local: ProvidableCompositionLocal<ToggleState> = compositionLocalOf(defaultFactory = ConstantSupplier(27) as () -> ToggleState)
}
