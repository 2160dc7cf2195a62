/*
 * One restart lambda shared by three list composables that take the same items, modifier and
 * flags. Selector 0 calls ShimmerLayout.itemList, 1 calls ReasonsSection.reasonList, and any other
 * value calls NotificationsKt.notificationList.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.notifications.NotificationsKt
import app.reasons.ReasonsSection

class ListComposable(
    @JvmField val items: List<String?>?,
    @JvmField val modifier: Modifier?,
    @JvmField val changedFlags: Int,
    @JvmField val defaults: Int,
    @JvmField val selector: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is unused. On every branch the captured flags get bit 1 set, and
     * items must be non-null or the call throws NullPointerException.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (selector) {
            0 -> {
                ShimmerLayout.itemList(
                    items!!,
                    modifier,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaults
                )
            }

            1 -> {
                ReasonsSection.reasonList(
                    items!!,
                    modifier,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaults
                )
            }

            else -> {
                NotificationsKt.notificationList(
                    items!!,
                    modifier,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaults
                )
            }
        }
    }
}
