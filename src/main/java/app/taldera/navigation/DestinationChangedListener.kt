package app.taldera.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Tells the main navigation whether the pack listing screen is the current destination.
 */
class DestinationChangedListener(
    private val cryptopackappstate: TaldeRaAppState
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Routes are compared as strings, so a null route or any non-listing route reports false.
        cryptopackappstate.mainNav.setRootDestination(destination.route == TradeRoute.ListingRoute.route)
    }
}
