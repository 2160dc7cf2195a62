// Adapter: shrunk names of Compose runtime members and statics that lowered layout bodies call.
package R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/** MutableLongState's setter. */
fun MutableLongState.p(value: Long) {
    longValue = value
}

/** staticCompositionLocalOf(defaultFactory). */
fun <T> q1_2(defaultFactory: () -> T): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)

/** invalidApplier(): the node being emitted does not belong to this composition's applier. */
object i_2 {
    @JvmStatic
    fun b(): Unit = throw IllegalStateException("Invalid applier")
}

/** Updater.set(value, block): writes the value into the node when it is new or differs from the stored one. */
object u1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(composer: Composer, value: Any?, block: Any) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }
}

/** derivedStateOf(calculation). */
object X0_2 {
    @JvmStatic
    fun <T> e(calculation: () -> T): State<T> = derivedStateOf(calculation)
}

/** Updater(composer).set(value, block), for lowered code that names Updater (its constructor is internal). */
class Updater<T>(private val composer: Composer) {
    fun set(value: Any?, block: Any) = u1_2.a(composer, value, block)
}
