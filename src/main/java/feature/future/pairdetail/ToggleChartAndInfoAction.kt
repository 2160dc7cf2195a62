/*
 * Scrolls the screen state's list to index 1 when built with visible true, and to index 0
 * otherwise.
 */
package feature.future.pairdetail

import app.ui.list.ListActionState
import kotlinx.coroutines.CoroutineScope

class ToggleChartAndInfoAction(
    private val label: FPairDetailScreenState,
    private val visible: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val listState: ListActionState = label.state
        listState.scrollTo(if (visible) 1 else 0)
    }
}
