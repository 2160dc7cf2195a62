/*
 * Holds the arguments of one ChartSettings.SwitchRow call and replays them, in that function's own
 * parameter order, when invoked with a composer.
 */
package ui.consent

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SwitchRowContent(
    val checked: Boolean,
    val label: Int,
    val onCheckChange: Function1<Boolean, Unit>,
    val modifier: Modifier,
    val changed: Int,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed2: Int) {
        // Bit 0x1 is set on the stored changed value, not on changed2.
        ChartSettings.SwitchRow(label, updateChangedFlags(changed or 0x1), flags, composer, modifier, onCheckChange, checked)
    }
}
