/*
 * Draws the toolbar icons of the buy/sell screen into a row, and only while the session is active:
 * a back button that hands navigation to onBackClick through NavActionListener, and a favourite
 * slot. Crossfade swaps between the favourite icon and a round shimmer placeholder once the
 * favourite status and pair info are both known. Click handlers are remembered against their
 * inputs, so a new listener is built only when those inputs change.
 */
package jalterel.buysell

import A.BoxLayout as g_2
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.future.buysell.MultiActionLambda
import app.core.toBooleanOrFalse
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import feature.future.pairdetail.NavActionListener
import trade.nav.NavEvent
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import app.ui.bottomsheet.ToolbarIconButton

@Composable
fun RowScope.ToolbarContent(
    uiState: QtBuySellUiState,
    onBackClick: (NavEvent) -> Unit,
    screenState: QtBuySellScreenState,
    onFavouriteClick: () -> Unit,
    feeState: ShimmerState
) {
    // An inactive session renders nothing, not even the back button.
    if (uiState.isActiveSession) {
        ToolbarIconButton(
            CardIcon.IconResource(AppResources.qt_ic_back),
            remember(onBackClick) { NavActionListener(10, onBackClick as (Any) -> Unit) })
        // The target stays false while either isCoinFavourite or pairInfo is null, so the
        // placeholder shows until both arrive.
        Crossfade(
            targetState = uiState.isCoinFavourite != null && uiState.pairInfo != null,
            label = "fav"
        ) { length ->
            if (length) {
                ToolbarIconButton(
                    if (uiState.isCoinFavourite.toBooleanOrFalse()) CardIcon.IconResource(
                        AppResources.qt_fav_filled_icon
                    )
                    else CardIcon.IconResource(AppResources.qt_fav_icon),
                    remember(uiState, screenState, onFavouriteClick) {
                        MultiActionLambda(
                            3,
                            uiState,
                            screenState,
                            onFavouriteClick
                        )
                    },
                    enabled = uiState.isCoinFavourite.toBooleanOrFalse()
                )
            } else
                g_2.a(Modifier.clip(CircleShape).shimmer(CircleShape, feeState).padding(4.dp).size(20.dp))
        }
    }
}
