package ralrevik.application.ui.main.ui.instant

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import ralrevik.application.R
import ralrevik.application.ui.compose.KycMainActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.ui.webview.RegistrationActivity

/** Where the quick trade list's login card leads (its navigation actions). */
object InstantHomeFragmentDirections {
    /** The KYC flow (start, resubmit or its status). */
    fun operationsToDigitized(): NavDirections = ActionOnlyNavDirections(R.id.operationsToDigitized)

    /** The bank link of the application (the bank web page). */
    fun operationsToApplicationHome(): NavDirections = ActionOnlyNavDirections(R.id.operationsToApplicationHome)

    /** Log-in (the phone-number entry). */
    fun operationsToInstantLogin(): NavDirections = ActionOnlyNavDirections(R.id.operationsToInstantLogin)

    /** Sign-up (the phone-number entry, through registration). */
    fun operationsToInstantSignup(): NavDirections = ActionOnlyNavDirections(R.id.operationsToInstantSignup)

    /**
     * Gives [view] (the list's root) the navigation its login card uses: the main screen's tabs have
     * no navigation host, so the list is the start of a graph whose other destinations are the
     * screens the card opens.
     */
    internal fun attach(view: View, context: Context) {
        val controller = NavController(context)
        val provider = controller.navigatorProvider
        val list = ListNavigator().also { provider.addNavigator(it) }.createDestination().apply { id = R.id.instantHomeDestination }
        val activities = provider.getNavigator(ActivityNavigator::class.java)
        fun screen(actionId: Int, screen: Class<*>) = activities.createDestination().apply {
            id = actionId
            setComponentName(ComponentName(context, screen))
        }
        controller.graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(list)
            setStartDestination(list.id)
            addDestination(screen(R.id.operationsToDigitized, KycMainActivity::class.java))
            addDestination(screen(R.id.operationsToApplicationHome, DraroTiaActivity::class.java))
            addDestination(screen(R.id.operationsToInstantLogin, RegistrationActivity::class.java))
            addDestination(screen(R.id.operationsToInstantSignup, RegistrationActivity::class.java))
        }
        Navigation.setViewNavController(view, controller)
    }

    /** The list itself as the graph's start: it is already showing, so arriving there does nothing. */
    @Navigator.Name("instantList")
    private class ListNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)

        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination

        override fun popBackStack() = true
    }
}
