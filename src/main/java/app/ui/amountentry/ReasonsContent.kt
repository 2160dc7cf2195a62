/*
 * Content lambda that, given a boolean, shows either an action button wired to onClick or a plain
 * list of the entries' text.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composer
import app.model.ListEntry
import java.util.ArrayList

class ReasonsContent(
    @JvmField val onClick: () -> Unit,
    @JvmField val entries: List<ListEntry>
) : Function3<Boolean, Composer, Int, Unit> {
    override operator fun invoke(showButton: Boolean, composer: Composer, changed: Int) {
        // Skip the group when the flag is unchanged and the composer allows skipping
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(showButton)) 4 else 2) else changed
        // Example: changed is 0 and the flag is unchanged, so dirty is 2, and 2 and 0x13 gives 2,
        // not 18. The content runs again. Skipping happens only when the caller also set bit 16.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (showButton) {
            // Each branch has its own group key, so flipping the flag replaces the group rather
            // than patching it.
            composer.startReplaceableGroup(1114776299)
            ShimmerLayout.actionButton(0, 6, composer, null, onClick, false)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1114872740)
            val list = entries
            // The list is presized to the number of entries, and each text is copied in order,
            // nulls included.
            val destination = ArrayList<String?>(list.size)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                destination.add(iterator.next().text)
            }
            ShimmerLayout.itemList(destination, null, composer, 0, 2)
            composer.endReplaceableGroup()
        }
    }
}
