/*
 * Forwards the lowered percentage-shortcut call to the PercentageSelector composable inside the
 * given composer.
 */
package percentage

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.components.PercentageSelector

/** The percentage shortcuts (PercentageSelector) in their lowered call shape. */
object PercentageSelectors {
    /**
     * A null modifier falls back to plain Modifier; selected, onSelect and enabled pass straight
     * through.
     */
    @Suppress("UNUSED_PARAMETER")
    fun selector(selected: Int, changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, onSelect: (Int) -> Unit, enabled: Boolean) {
        composer.composeOn { PercentageSelector(selected, onSelect, modifier ?: Modifier, enabled) }
    }
}
