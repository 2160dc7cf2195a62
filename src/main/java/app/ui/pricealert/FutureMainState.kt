package app.ui.pricealert

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/** The TP/SL form's small parts, in their lowered call shape (composer, changed flags, default mask). */
object FutureMainState {
    /** The note under the trigger price: the order triggers on the mark price. Bit 0 of [default] leaves [modifier] at its default. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun InfoNote(changed: Int, default: Int, composer: Composer, modifier: Modifier?) {
        val m = if (default and 1 != 0) Modifier else modifier ?: Modifier
        composer.composeOn {
            Text("Triggered by the Mark Price", m, style = MaterialTheme.typography.bodySmall)
        }
    }

    /**
     * The "Max" action of the quantity field: [onClick] fills in the most there is ([maxValue] of
     * [coin]). Bits 3-5 of [default] leave the modifier, padding and style at their defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun AddMaxButton(
        coin: String, maxValue: Double, onClick: () -> Unit, modifier: Modifier?, padding: Float, style: Any?,
        composer: Composer, changed: Int, default: Int,
    ) {
        val m = if (default and 8 != 0) Modifier else modifier ?: Modifier
        composer.composeOn {
            TextButton(onClick = onClick, modifier = m.padding(start = androidx.compose.ui.unit.Dp(if (default and 16 != 0) 0f else padding))) {
                Text("Max")
            }
        }
    }
}
