/*
 * Holds several lambda bodies in one class, and the constructor index picks which one invoke runs.
 * Case 0 is a Koin module declaration: it pulls in the feature modules, registers a singleton and
 * the screen view models. The other cases fill in an AnalyticsEventBuilder with properties and
 * target flags. Each case casts its argument to the type it expects.
 */
package app.di3

import app.account.AccountViewModelHolder
import app.auth.authModule
import app.common.AppSingleton
import app.di.ContextModule.contextModule
import app.database.databaseModule
import app.di4.AnalyticsConfig
import app.di4.AnalyticsEnvironment
import app.di4.AnalyticsEventBuilder
import app.di4.DiModuleLambda
import app.history.HistoryViewModel
import app.network.networkModule
import app.onboarding.DashboardViewModel
import prefs.PreferenceStore
import app.profile.OrderViewModel
import app.profile.ProfileViewModel
import app.session.SessionViewModel
import app.setup.DefinitionLambda
import app.transfer.PriceViewModel
import app.transfer.WithdrawViewModel
import app.ui.portfolio.SettingsViewModel
import app.wallet.di2.ViewModelModules.viewModelModule
import app.wallet.di.walletModule
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A caseIndex paired with an argument of the wrong type makes invoke throw ClassCastException.
 */
class KoinModuleLambda(private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Here p1 is the Module under construction, as passed in by KoinBootstrap.appModule.
            0 -> with(p1 as Module) {
                includes(
                    networkModule,
                    contextModule,
                    authModule,
                    walletModule,
                    viewModelModule,
                    databaseModule,
                    run {
                        // The analytics environment is set before its module is built
                        AnalyticsConfig.environment = AnalyticsEnvironment.Production
                        // module() runs its declaration straight away, so this environment
                        // assignment happens when appModule is first initialized.
                        module(moduleDeclaration = DiModuleLambda(0))
                    }
                )

                // Koin creates this singleton lazily, on first request.
                single<AppSingleton>(definition = DefinitionLambda(2))

                // viewModelOf resolves each constructor parameter from this graph, so every
                // parameter type must be declared here or in an included module.
                viewModelOf(::SessionViewModel)
                viewModelOf(::ProfileViewModel)
                viewModelOf(::DashboardViewModel)
                viewModelOf(::AccountViewModelHolder)
                viewModelOf(::OrderViewModel)
                viewModelOf(::WithdrawViewModel)
                viewModelOf(::SettingsViewModel)
                viewModelOf(::PriceViewModel)
                viewModelOf(::HistoryViewModel)
            }
            1 -> {
                val builder = p1 as AnalyticsEventBuilder
                // The "PublicGuid" preference is read again on each run and added under the "guid"
                // key.
                builder.addProperty(PreferenceStore.getPreferences("PublicGuid"), "guid")
            }
            2 -> {
                val builder = p1 as AnalyticsEventBuilder
                builder.addProperty("wallet_history", "menu_item")
                builder.primaryTarget = true
                builder.secondaryTarget = false
            }
            3 -> {
                val builder = p1 as AnalyticsEventBuilder
                builder.primaryTarget = false
                builder.secondaryTarget = false
                // This case sets no properties, only flags, and only the tertiary flag is on.
                builder.tertiaryTarget = true
            }
            else -> {
                // Any index other than 0 to 3 acts like case 1.
                val builder = p1 as AnalyticsEventBuilder
                builder.addProperty(PreferenceStore.getPreferences("PublicGuid"), "guid")
            }
        }
    }
}
