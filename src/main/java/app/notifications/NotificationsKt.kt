/*
 * Draws the notification texts as a column inside a restart group, one row per non-null text with
 * a divider between rows. The group's restart scope is given a ListComposable with selector 2, so
 * a recomposition calls back into this same drawing with the arguments it first received.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.ListComposable

/** The lowered notification list; its restart block is [ListComposable] with selector 2. */
object NotificationsKt {
    /** The notifications' texts one per row, divided by lines; defaults 2 takes the default modifier. */
    @JvmStatic
    fun notificationList(items: List<String?>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        // The key is a fixed integer. The group it opens must be closed by endRestartGroup below
        // on every path, or the composer's group structure breaks.
        val group = composer.startRestartGroup(1736120988)
        // Bit 2 of defaults means the caller left the modifier at its default, so a non-null
        // modifier is then ignored. For example, defaults = 3 gives 3 and 2 = 2, which takes
        // Modifier. A null modifier without the bit also falls back to Modifier.
        val mod = if (defaults and 2 != 0) Modifier else modifier ?: Modifier
        group.composeOn {
            Column(mod.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Nulls are dropped before indexing, so index counts only the shown texts. For
                // ["a", null, "b"], a gets index 0 and b gets index 1, giving one divider between
                // them and none above the first row.
                items.filterNotNull().forEachIndexed { index, text ->
                    if (index > 0) HorizontalDivider()
                    Text(text, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(vertical = 8.dp))
                }
            }
        }
        // Nothing is set up when endRestartGroup returns null. The scope keeps the caller's
        // original modifier and defaults rather than mod, so a restart makes the default choice
        // again the same way.
        group.endRestartGroup()?.updateScope(ListComposable(items, modifier, changed, defaults, 2))
    }
}
