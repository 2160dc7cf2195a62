/*
 * Maps each AccountNavEvent from the settings screens to one navigation action on a
 * SettingsNavigator. Many branches hand off to its mainAppNavigator. Others open a settings route
 * on its navController, using route strings from SettingsRoute. Some of those first send an
 * analytics event through analyticsPublisher, so the event is recorded before the screen changes.
 */
package app.settings.navigation

import app.di.ModuleConfigurator
import app.di4.ActionLambda
import app.di4.DiModuleLambda
import app.di4.SetupLambda

/**
 * Written as an extension on the event, so callers write event.handle(navigator); the when is a
 * statement, so the function returns nothing and does nothing if no branch matches.
 */
fun AccountNavEvent.handle(state: SettingsNavigator) {

    when (this) {

        AccountNavEvent.BankAccountNavEvent -> {
            state.mainAppNavigator.onBankClick()
        }


        AccountNavEvent.BankNavEvent -> {
            // same as above
            state.mainAppNavigator.onBankClick()
        }

        AccountNavEvent.LendNavEvent -> {
            state.mainAppNavigator.onLend()
        }


        AccountNavEvent.BackToHomeNavEvent -> {
            state.mainAppNavigator.onBack()

        }

        AccountNavEvent.BackNavEvent -> {
            state.mainAppNavigator.onLogout()
        }

        AccountNavEvent.DeleteAccountNavEvent -> {
            state.mainAppNavigator.onBraveWallet()
        }

        // ExpandFeesNavEvent and FeesNavEvent reach the same onFeesClick target and differ only in
        // the flag: true here, false for FeesNavEvent.
        AccountNavEvent.ExpandFeesNavEvent -> {
            state.mainAppNavigator.onFeesClick(true)
        }

        AccountNavEvent.FeesNavEvent -> {
            state.mainAppNavigator.onFeesClick(false)
        }

        AccountNavEvent.FiatPaymentNavEvent -> {
            state.mainAppNavigator.onFiatPayment()
        }

        AccountNavEvent.RefreshNavEvent -> {
            state.mainAppNavigator.onRefresh()
        }

        AccountNavEvent.ShareAppNavEvent -> {
            state.mainAppNavigator.onShareApp()

        }

        AccountNavEvent.TaxNavEvent -> {
            state.mainAppNavigator.onKycClick()

        }

        AccountNavEvent.VerifyIdentityNavEvent -> {
            state.mainAppNavigator.onVerifyIdentity()

        }

        AccountNavEvent.AboutAppNavEvent -> {
            // Record user clicked About section
            state.analyticsPublisher.track("About Northwind", SetupLambda(22))

            // navigate to about page
            state.navController.navigate(SettingsRoute.AboutRoute.route)
        }


        AccountNavEvent.ClearDataNavEvent -> {
            state.mainAppNavigator.onClearData()
        }


        AccountNavEvent.NotificationNavEvent -> {
            // Settings screens are opened by the route string held in SettingsRoute, so the path
            // text lives in one place.
            state.navController.navigate(route = SettingsRoute.NotificationRoute.route)
        }

        AccountNavEvent.OrderHistoryNavEvent -> {
           state.mainAppNavigator.onOrderHistory()
        }


        AccountNavEvent.SecurityCentreNavEvent -> {
            // Unlike SecurityNavEvent below, this branch records an analytics event before opening
            // the same SecurityRoute; both lead to one screen, but only this path is tracked.
            state.analyticsPublisher.track("Security Centre", ModuleConfigurator(16))

            state.navController.navigate(route = SettingsRoute.SecurityRoute.route)
        }

        AccountNavEvent.SecurityNavEvent -> {
            state.navController.navigate(route = SettingsRoute.SecurityRoute.route)
        }

        AccountNavEvent.StatementNavEvent -> {
            // log statement navigation
            state.analyticsPublisher.track("Statement", DiModuleLambda(21))

            state.navController.navigate(route = SettingsRoute.StatementRoute.route)
        }

        AccountNavEvent.SupportNavEvent -> {
            state.navController.navigate(route = SettingsRoute.SupportRoute.route)
        }

        is AccountNavEvent.TaxNodesNavEvent -> {

            // log tax nodes navigation
            state.analyticsPublisher.track("TaxNodes", ActionLambda(19))

            // The branch is matched with is rather than by equality, so every instance of
            // TaxNodesNavEvent ends up here and opens BeldeNorRoute, whose path is beldeNor.
            state.navController.navigate(route = SettingsRoute.BeldeNorRoute.route)

        }

        // Passing false means navigateToUpdateEmail skips its popUpTo step, so the details screen
        // is pushed on top of the current back stack.
        AccountNavEvent.UpdateEmailNavEvent -> {

            // User clicked on Update Email option
            state.navigateToUpdateEmail(false)

        }


    }
}
