/*
 * Holds the arguments of one ChartSettings.ConsentList call and replays it when invoked with a
 * composer.
 */
package ui.consent

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState

internal class ConsentListContent(
    val consentList: List<*>,
    val onCheckChange: (Int, Boolean) -> Unit,
    val onTextClick: ((String) -> Unit),
    val modifier: Modifier,
    val spacing: Dp,
    val textStyle: PaddingValues,
    val colors: LazyListState,
    val flags: Int,
    val flags2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get bit 0x1 set before updateChangedFlags, so 4 becomes 5, while flags2
        // is passed unchanged.
        ChartSettings.ConsentList(consentList, onCheckChange, onTextClick, modifier, spacing, textStyle, colors, composer, updateChangedFlags(flags or 0x1), flags2)
    }
}
