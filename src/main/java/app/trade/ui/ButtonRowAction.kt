/*
 * Packages the arguments of one of two button rows into a (Composer, Int) -> Unit that can be
 * called later to draw the same row again. The public constructor used decides which row. The one
 * taking onPrimaryClick first sets index 0 and draws ButtonRow, and the one taking
 * secondaryEnabled first sets index 1 and draws ConnectionToggleButtons. Both rows read the same
 * stored fields, with secondaryEnabled serving as isConnected for the toggle.
 */
package app.trade.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import Ej.ComposeUtils

class ButtonRowAction private constructor(
    val onPrimaryClick: () -> Unit,
    val secondaryEnabled: Boolean,
    val modifier: Modifier,
    val onSecondaryClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
    val index: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        onPrimaryClick: () -> Unit,
        secondaryEnabled: Boolean,
        modifier: Modifier,
        onSecondaryClick: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(onPrimaryClick, secondaryEnabled, modifier, onSecondaryClick, changedFlags, defaultFlags, 0)

    constructor(
        secondaryEnabled: Boolean,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(onPrimaryClick, secondaryEnabled, modifier, onSecondaryClick, changedFlags, defaultFlags, 1)

    override fun invoke(composer: Composer, changed: Int) {
        // Any index other than 0 takes the toggle branch, and only the private constructor can set
        // values beyond 0 and 1.
        when (index) {
            0 -> {
                ButtonRow(
                    modifier = modifier,
                    onButtonClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                    secondaryEnabled = secondaryEnabled,
                    composer = composer,
                    flags = ComposeUtils.updateChangedFlags(changedFlags or 0b0001),
                    changedFlagsNext = defaultFlags
                )
            }

            else -> {
                ConnectionToggleButtons(
                    modifier = modifier,
                    onExploreBeldeNor = onPrimaryClick,
                    onConnectionToggle = onSecondaryClick,
                    isConnected = secondaryEnabled,
                    composer = composer,
                    flags = ComposeUtils.updateChangedFlags(changedFlags or 0b0001),
                    changedFlagsNext = defaultFlags
                )
            }
        }
    }
}
