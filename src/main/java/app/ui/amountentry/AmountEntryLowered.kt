package app.ui.amountentry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// The lowered call shapes (explicit composer, changed flags, default mask) of this package's composables, as
// the restart lambdas call them. A set bit in defaults means "use the default" for that parameter.

/** [BalanceRow] called lowered; defaults bit 0x10 takes the default modifier, 0x20 the default enabled (false). */
fun BalanceRow(
    amount: Double,
    changed: Int,
    defaults: Int,
    composer: Composer,
    modifier: Modifier?,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    val content: @Composable () -> Unit = {
        BalanceRow(
            title = title,
            amount = amount,
            subtitle = subtitle,
            onClick = onClick,
            modifier = if (defaults and 0x10 != 0) Modifier else modifier ?: Modifier,
            enabled = if (defaults and 0x20 != 0) false else enabled,
        )
    }
    @Suppress("UNCHECKED_CAST")
    ((content as Any) as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** [LabeledValueRow] called lowered; defaults bit 4 takes the default modifier. */
fun LabeledValueRow(value: Double, currency: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    val content: @Composable () -> Unit = {
        LabeledValueRow(value, currency, if (defaults and 4 != 0) Modifier else modifier ?: Modifier)
    }
    @Suppress("UNCHECKED_CAST")
    ((content as Any) as (Composer, Int) -> Unit).invoke(composer, changed)
}
