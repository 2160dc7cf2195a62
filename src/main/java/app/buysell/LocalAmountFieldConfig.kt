package app.buysell

import androidx.compose.runtime.staticCompositionLocalOf

/** Which side an amount card stands on: the source (what is paid, from the balance) or the destination. */
data class AmountFieldConfig(val isSource: Boolean)

/** The amount field config in effect; a card outside any provider is a source. */
val LocalAmountFieldConfig = staticCompositionLocalOf { AmountFieldConfig(isSource = true) }
