/*
 * Shows the pair title row, wrapped in ProgressIndicator, only once pair info exists. Tapping the
 * title calls onBack.
 */
package feature.future.pairdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.brivavio.PairState
import app.ui.screens.ProgressIndicator

@Composable
fun RowScope.PairTopBar(
    pairState: State<PairState>,
    modifier: Modifier,
    onBack: () -> Unit,
) {
    val pairInfo = pairState.value.info
    // While info is null, nothing at all is drawn in the bar.
    if (pairInfo != null) {
        ProgressIndicator {
            PairTitleRow(modifier, onBack, pairInfo)
        }
    }
}
