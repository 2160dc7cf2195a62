// Joins of ComposeCallback: members its cases call under other names, on the app's and the libraries' classes.
package app.callbacks

import android.content.Intent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import app.cyravio.listing.HideFiltersAction
import app.cyravio.listing.TaldeRaScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.PreferenceStore
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.ui.webview.WebViewForLinksActivity

/** The size packed as an IntSize (width in the high 32 bits, height in the low). */
internal fun LayoutCoordinates.b(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)

/** Density.toDp of a pixel count, as the raw Dp value. */
internal fun Density.g0(px: Int): Float = with(this) { px.toDp().value }

internal fun MutableStateFlow<Float>.update(value: Float) {
    this.value = value
}

internal val TaldeRaScreenState.scope: CoroutineScope get() = coroutineScope

/** Runs the hide-filters action on this screen state. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun TaldeRaScreenState.action(action: HideFiltersAction.Companion) = HideFiltersAction(this)()

internal fun InstantHomeFragment.getViewModel(): InstantHomeViewModel = viewModel

/** Selects [coin] and opens its express listing page. */
internal suspend fun InstantHomeViewModel.openExpressListing(coin: InstantTradeCoin) {
    selectCoin(coin)
    val app = PreferenceStore.currentApplication() ?: return
    app.startActivity(
        Intent(app, WebViewForLinksActivity::class.java)
            .putExtra(WebViewForLinksActivity.EXTRA_PAGE, "ralrevik-xpress-listing/" + coin.currency.lowercase())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
