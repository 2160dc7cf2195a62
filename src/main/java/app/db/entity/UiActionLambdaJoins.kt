package app.db.entity

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cash.sqldelight.db.SqlPreparedStatement
import app.ui.portfolio.PortfolioAssetsFragment
import app.ui.portfolio.LoginPromptBottomSheet
import app.ui.portfolio.PortfolioFragment
import app.ui.portfolio.UserScreenType
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity
import geometry.SizeUtils
import org.koin.core.context.GlobalContext
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import services.PortfolioService

/*
 * Joins of the merged lambdas of this package (UiActionLambda, FormScreen) to what their targets are
 * called in the build: library members under their shrunk names (mapped to the served library's
 * public equivalent) and first-commit classes whose members the lambdas name differently.
 */

/** A statement parameter bound as text (SQLDelight's bindString). */
internal fun SqlPreparedStatement.bind(index: Int, value: String?) = bindString(index, value)

/** The lowest severity the logger writes. */
internal fun LoggerConfig.minSeverity(): Severity = minSeverity

/** NavController.getGraph() under its shrunk name. */
internal fun NavController.i(): NavGraph = graph

/** NavDestination.id (here the graph's) under its shrunk name. */
internal val NavGraph.h: Int get() = id

/** NavOptionsBuilder.launchSingleTop under its shrunk name. */
internal var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }

internal fun GraphicsLayerScope.setTranslationY(value: Float) {
    translationY = value
}

/** The layer's size, packed as the lowered code passes sizes (see SizeUtils). */
internal fun GraphicsLayerScope.size(): Long = SizeUtils.pack(size)

/** LinearLayoutManager.findFirstCompletelyVisibleItemPosition under its shrunk name. */
internal fun LinearLayoutManager.S0(): Int = findFirstCompletelyVisibleItemPosition()

/** RecyclerView.smoothScrollToPosition under its shrunk name. */
internal fun RecyclerView.n0(position: Int) = smoothScrollToPosition(position)

internal fun OrderHistory.getOrderId(): Long = orderId

internal fun OrderHistory.getSource(): String? = source

/** The portfolio header's hide-values switch: hides or shows the amounts, refreshing the header's widgets when asked. */
internal fun PortfolioFragment.applyHideValues(hide: Boolean, refreshWidgets: Boolean) = updateHeader(hide, refreshWidgets)

/** The user-status sheet the portfolio shows over itself (the login prompt, as BeldenorActivity tags it); a new one replaces the old. */
private val statusSheets = java.util.WeakHashMap<PortfolioFragment, LoginPromptBottomSheet>()

internal var PortfolioFragment.bottomSheet: LoginPromptBottomSheet?
    get() = statusSheets[this]
    set(value) {
        if (value == null) statusSheets.remove(this) else statusSheets[this] = value
    }

/** What the portfolio knows of its user: [userStatus] from the last portfolio status call (null before it). */
internal class PortfolioStatusView(val userStatus: UserScreenType?)

internal fun PortfolioFragment.viewModel(): PortfolioStatusView =
    PortfolioStatusView(UserScreenType.of(GlobalContext.get().get<PortfolioService>().status))

internal fun UserScreenType.getValue(): Int = value

/** The portfolio's coin list. */
internal class PortfolioListViews(val recyclerView: RecyclerView)

internal fun PortfolioAssetsFragment.viewBinding(): PortfolioListViews =
    PortfolioListViews(requireView().findViewById(R.id.assetsList))


/** The portfolio's coin list, by the name FormScreen reads it. */
internal class PortfolioAssetsViews(val coinsRecycler: RecyclerView)

internal val PortfolioAssetsFragment.binding: PortfolioAssetsViews
    get() = PortfolioAssetsViews(requireView().findViewById(R.id.assetsList))
