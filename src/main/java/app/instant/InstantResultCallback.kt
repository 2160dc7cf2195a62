/*
 * Serves the instant home fragment as both an activity result callback and an item click listener.
 * When a result arrives while the fragment is attached and notification permission is still
 * missing, it writes fifteenDaysFromNow() with notificationPermissionRequestTime to
 * PreferenceStore. Clicked items are cast to InstantTradeCoin and forwarded to the view model.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.onInstantTradeCoinClicked
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.hasPostNotificationPermission
import app.listeners.ClickListener
import prefs.PreferenceStore
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.fifteenDaysFromNow
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

class InstantResultCallback(val fragment: InstantHomeFragment) : ActivityResultCallback<ActivityResult>, ClickListener{

    override fun onActivityResult(result: ActivityResult) {
            val context = fragment.context
            // A null context means the fragment is detached, so nothing is stored.
            if ((context != null) && !hasPostNotificationPermission(context)) {
                PreferenceStore.putLong(
                    fifteenDaysFromNow(),
                    "notificationPermissionRequestTime"
                )
            }
    }

    override fun onClick(item: Any) {
        val coin = item as InstantTradeCoin
        fragment.viewModel.onInstantTradeCoinClicked(coin)
    }

}
