/*
 * Defines the trade screens' navigation routes as a sealed set of objects. Each object pairs a
 * route pattern with its argument list, built through NavArguments.create. Only TradePackRoute
 * offers a builder that fills its pattern, so callers of the other routes must match those
 * patterns themselves.
 */
package app.taldera.navigation

import app.di4.ActionLambda
import app.di4.DiModuleLambda
import app.di4.SetupDispatcher
import app.di4.SetupLambda
import app.di.ModuleConfigurator
import android.net.Uri
import androidx.navigation.NamedNavArgument as NavArgument
import navargs.NavArguments

sealed class TradeRoute(val route: String, val arguments: List<NavArgument>) {
    object ListingRoute : TradeRoute(
        route = "listing?showMyPacks={showMyPacks}",
        arguments = listOf(
            NavArguments.create("showMyPacks", SetupLambda(10)),
        )
    )

    /**
     * Only id is declared as an argument here. packName and selectedFilterId appear in the pattern
     * as query placeholders but have no entries in the list.
     */
    object DetailRoute : TradeRoute(
        route = "detail/{id}?packName={packName}&filterId={selectedFilterId}",
        arguments = listOf(
            NavArguments.create("id", DiModuleLambda(11)),
        )
    )

    object OverviewRoute : TradeRoute(
        route = "overview/{id}?packName={packName}",
        arguments = listOf(
            NavArguments.create("id", ModuleConfigurator(7)),
        )
    )

    /**
     * Both path segments, isBuy and id, are declared, while packName appears only as a query
     * placeholder.
     */
    object TradePackRoute : TradeRoute(
        route = "tradePack/{isBuy}/{id}?packName={packName}",
        arguments = listOf(
            NavArguments.create("id", SetupDispatcher(11)),
            NavArguments.create("isBuy", ActionLambda(10)),
        )
    ) {
        fun buildRoute(
            packName: String,
            id: Long,
            isBuy: Boolean,
        ): String {
            // Must follow the pattern: isBuy and then id as path segments. packName goes in URI-encoded,
            // e.g. "A B", id 5 and a sell give tradePack/false/5?packName=A%20B.
            return "tradePack/$isBuy/$id?packName=${Uri.encode(packName)}"
        }
    }
}
