/*
 * Lists the destinations of the settings navigation graph as a sealed set of singleton objects.
 * Each object carries the route string passed to navigate and any argument declarations. Only
 * DetailsRoute declares an argument; the others use the empty default list.
 */
package app.settings.navigation

import app.di4.ActionLambda

sealed class SettingsRoute(
    val route: String,
    val arguments: List<androidx.navigation.NamedNavArgument> = emptyList()
) {
    /**
     * toString gives a label apart from the route and can differ from it: route about shows
     * AboutUs, and AccountRoute's account shows Home.
     */
    data object AboutRoute : SettingsRoute("about") {
        override fun toString(): String = "AboutUs"
    }

    /**
     * The braces mark the updateEmail placeholder, which is filled from a query such as
     * details?updateEmail=false and matched to the navArgument below.
     */
    data object DetailsRoute : SettingsRoute(
        route = "details?updateEmail={updateEmail}",
        arguments = listOf(
            androidx.navigation.navArgument("updateEmail", ActionLambda(18))
        )
    ) {
        override fun toString(): String = "Details"
    }

    data object AccountRoute : SettingsRoute("account") {
        override fun toString(): String = "Home"
    }

    data object NotificationRoute : SettingsRoute("notification") {
        override fun toString(): String = "Notification"
    }

    data object SecurityRoute : SettingsRoute("security") {
        override fun toString(): String = "Security"
    }

    data object StatementRoute : SettingsRoute("statement") {
        override fun toString(): String = "Statement"
    }

    data object SupportRoute : SettingsRoute("support") {
        override fun toString(): String = "Support"
    }

    data object BeldeNorRoute : SettingsRoute("beldeNor") {
        override fun toString(): String = "BeldeNor"
    }
}
