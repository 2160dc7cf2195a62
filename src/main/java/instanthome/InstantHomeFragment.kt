package instanthome

import androidx.compose.runtime.mutableStateOf
import chart.ChartSettings

/**
 * The chart settings sheet's holder (the shrinker's name): the settings chosen in the sheet,
 * null until one is chosen; its apply button hands them on.
 */
class InstantHomeFragment {
    val chartSettings = mutableStateOf<ChartSettings?>(null)
}
