package ui.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.duration.DurationOptions.Option
import app.packdetail.ContentLambda

/**
 * [DurationSelector] in its lowered call shape (flags first), restarted through [ContentLambda] kind 1:
 * the [durations] with [selected] checked; a tap hands [onItemClick] that option. Bit 8 of [defaults]: the default modifier.
 */
@Suppress("UNCHECKED_CAST")
fun DurationSelector(
    changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, selected: Option?, durations: List<Any?>,
    onItemClick: (Any?) -> Unit,
) {
    val group = composer.startRestartGroup(1446511370)
    group.composeOn {
        DurationSelector(durations.filterIsInstance<Option>(), selected, onItemClick, if (defaults and 8 != 0) Modifier else modifier ?: Modifier)
    }
    group.endRestartGroup()?.updateScope(ContentLambda(durations, selected, onItemClick, modifier ?: Modifier, changed, defaults, 1))
}
