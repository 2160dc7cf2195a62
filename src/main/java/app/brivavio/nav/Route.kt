package app.brivavio.nav

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * Destinations available in the app.
 *
 * Each destination contains a String [route] used by the NavController to navigate to
 * a certain composable defined in the NavHost, a List<NamedNavArgument> [arguments] denoting the type of arguments
 * associated with the route, and a List<NavDeepLink> [deepLinks] defining the NavDeepLinks
 * associated with the route.
 */
sealed class Route(
    val route: String,
    val arguments: List<NamedNavArgument>,
    val deepLinks: List<NavDeepLink>
)
{
    /**
     * Used by destinations without deep links, so their deepLinks list is always empty.
     */
    constructor(
        route: String,
        arguments: List<NamedNavArgument>
    ) : this(
        route = route,
        arguments = arguments,
        deepLinks = emptyList()
    )

    /**
     * Home and Chart take no arguments and have no deep links.
     */
    data object Home: Route("listing", emptyList())

    /** The listing destination ([Home]) under the name the NavHost reads its start by. */
    object ListingRoute {
        val instance: Route get() = Home
    }
    data object Chart: Route("chart", emptyList())

    /** The chart destination ([Chart]) under the name the futures screens navigate to it by. */
    object ChartRoute {
        val instance: Route get() = Chart
    }

    /**
     * The route, navArgument and deep link must all name the placeholder "coinPair" so the value
     * is filled in. routePatternWithArgs inserts coinPair as-is, so "BTC-USD" gives
     * "trade/BTC-USD".
     */
    data object BuySell:
        Route(
            route = "trade/{coinPair}?side={side}",
            arguments = listOf(
                navArgument("coinPair") { type = NavType.StringType },
                // The side the form opens on (BUY or SELL); none opens it on BUY.
                navArgument("side") { type = NavType.StringType; nullable = true; defaultValue = null }
            ),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://app.example/trade/{coinPair}" }
            )
        ) {
        /**
         * Returns the route leading to the trade screen of [coinPair].
         */
        fun routePatternWithArgs(coinPair: String): String = "trade/$coinPair"

        /** The route to the trade screen of [coinPair] opened on [side]. */
        fun routePatternWithArgs(coinPair: String, side: app.trading.enums.Side): String = "trade/$coinPair?side=${side.name}"
    }

    /** The trade destination ([BuySell]) under the name its deep-link declaration reads it by. */
    object BuySellRoute {
        val instance: Route get() = BuySell
    }

    data object Transaction:
        Route(
            route = "transaction",
            arguments = emptyList()
        )

    /**
     * Same shape as BuySell: routePatternWithArgs("ETH-EUR") gives "detail/ETH-EUR", matching
     * "detail/{coinPair}".
     */
    data object Detail:
        Route(
            route = "detail/{coinPair}",
            arguments = listOf(
                navArgument("coinPair") { this.type = NavType.StringType }
            ),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://app.example/detail/{coinPair}" }
            )
        ) {
        /**
         * Returns the route leading to the detail screen of [coinPair].
         */
        fun routePatternWithArgs(coinPair: String): String = "detail/$coinPair"
    }

    /**
     * Opens from a deep link but takes no arguments.
     */
    data object Wallet:
        Route(
            route = "wallet",
            arguments = emptyList(),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://app.example/wallet/" }
            )
        )

    data object Downtime:
        Route(
            route = "downtime",
            arguments = emptyList()
        )
}
