package clevertap.cache

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.cyravio.listing.TaldeRaScreenState
import app.ui.screen.ControllerHolder

/*
 * The reads DispatchTask's merged branches make on Compose states and screens, in the call shapes
 * those branches use.
 */

/** Whether a sheet or the coach mark is open over the packs list. */
internal fun TaldeRaScreenState.hasOpenOverlay(): Boolean = hasOpenOverlay

/** The list's position: the index of its first visible item. */
internal fun LazyListState.currentValue(): Int = firstVisibleItemIndex

/** The controller's visibility state. */
internal val ControllerHolder.controller: State<Boolean> get() = visible

/** The state's current value. */
internal fun <T> State<T>.current(): T = value

/** How far (px) the bottom sheet's top edge is from the top of the scaffold. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun BottomSheetScaffoldState.offset(): Float = bottomSheetState.requireOffset()

/** Navigates to [route] with the options that [builder] (a merged lambda given the NavOptionsBuilder) sets. */
internal fun NavController.navigate(route: String, builder: (Any?) -> Any?) {
    navigate(route, navOptions { builder(this) })
}
