/*
 * Draws one profile navigation row inside a restart group, so Compose can redraw it on its own.
 * When the group ends with a live scope, a DeferredProfileItemCall holding the same arguments is
 * registered to run it again.
 */
package profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.wallet.ui.DeferredProfileItemCall
import status.ProfileState

/**
 * One row of the profile's navigation list: the [icon] (a drawable; none when 0), the [title] and the
 * [status] badge, dimmed when not [enabled]. Called lowered (bit 0 of [default]: no modifier); its restart
 * block is [DeferredProfileItemCall].
 */
fun ProfileNavigationItemComponent(
    icon: Int, changed: Int, default: Int, composer: Composer, modifier: Modifier?, status: ProfileState,
    title: String, enabled: Boolean,
) {
    // This group must be closed by the endRestartGroup call below.
    val group = composer.startRestartGroup(-716452077)
    group.composeOn {
        // The row falls back to a plain Modifier when bit 0 of default is set or no modifier was
        // passed.
        Row(
            (if (default and 1 != 0 || modifier == null) Modifier else modifier).fillMaxWidth()
                .alpha(if (enabled) 1f else 0.5f).padding(16.dp).testTag("profile_item $title"),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An icon of 0 means no drawable, so no Icon is drawn.
            if (icon != 0) Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
            // weight(1f) gives the title the remaining width, which pushes the status badge to the
            // end of the row.
            Text(title, Modifier.weight(1f))
            // No badge is drawn when the state has no label.
            status.label?.let { Text(it, Modifier.testTag("profile_item_status")) }
        }
    }
    // A null scope means nothing can restart this call, so no restart block is registered. A null
    // modifier is stored as a plain Modifier.
    group.endRestartGroup()?.updateScope(
        DeferredProfileItemCall(icon, status, title, modifier ?: Modifier, enabled, changed, default)
    )
}
