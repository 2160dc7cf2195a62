package app.amount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.components.QuantityTextFieldShimmer
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmerModifier

/**
 * The trade input card's loading placeholder (a lowered column content lambda): a block for the quantity field,
 * the percentage shortcuts, and, with [rows], a block for the amount field.
 */
class ShimmerContent(private val shimmerState: ShimmerState, private val rows: Boolean) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.composeOn {
        val shape = StyleLocal.current.shapes.small
        Column(Modifier.padding(16.dp)) {
            Box(Modifier.fillMaxWidth().height(48.dp).shimmerModifier(shape, shimmerState))
            QuantityTextFieldShimmer(Modifier.padding(top = 8.dp), shimmerState)
            if (rows) {
                Spacer(Modifier.height(20.dp))
                Box(Modifier.fillMaxWidth().height(48.dp).shimmerModifier(shape, shimmerState))
            }
        }
    }
}
