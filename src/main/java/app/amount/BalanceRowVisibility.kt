/*
 * Wraps the balance row in a column-scoped animated visibility that shows it only when visible is
 * true, percentage is not null and hasPercent is true. For example, visible true with a null
 * percentage keeps it hidden. The other values pass unchanged to BalanceRowAnimatedContent, which
 * styles and builds the row.
 */
package app.amount

import lambdas.ComposableLambdas
import layouts.ColumnScopeHolder
import runtime.UiComposer
import runtime.*
import kotlin.Pair
import kotlin.Unit

class BalanceRowVisibility(
    val visible: Boolean,
    val percentage: Double?,
    val hasPercent: Boolean,
    val disabled: Boolean,
    val onBalanceClick: () -> Unit,
    val decimalPlacement: Pair<Int, Int>,
    val text: String
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.animation.a_2.b(
                ColumnScopeHolder.instance,
                visible && percentage != null && hasPercent,
                null,
                null,
                null,
                null,
                ComposableLambdas.composable(
                    composer,
                    -211365269,
                    BalanceRowAnimatedContent(disabled, onBalanceClick, percentage, decimalPlacement, text)
                ),
                composer,
                1572864,
                30
            )
        }
    }
}
