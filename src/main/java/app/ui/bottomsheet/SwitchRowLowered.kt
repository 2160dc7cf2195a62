/*
 * Runs SwitchRow inside a restart group on the passed composer and registers a
 * SectionComposableLambda so the row can recompose later with the same arguments.
 */
package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.amountentry.SectionComposableLambda

/** [SwitchRow] called lowered; its restart block is [SectionComposableLambda] variant 8. */
fun SwitchRow(
    text: String, checked: Boolean, onCheckedChange: (Any?) -> Unit, modifier: Modifier?, composer: Composer, changed: Int,
    defaults: Int
) {
    val group = composer.startRestartGroup(-1136541306)
    group.composeOn { SwitchRow(text, checked, onCheckedChange, modifier ?: Modifier) }
    // endRestartGroup returns null when nothing in the group can trigger recomposition, and then
    // no restart block is registered.
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(text, onCheckedChange, modifier, checked, changed, defaults, 8) as (Composer, Int) -> Unit
    )
}
