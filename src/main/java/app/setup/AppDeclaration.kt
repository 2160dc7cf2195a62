package app.setup

import app.core.Environment
import app.core.EnvironmentConfig
import app.di.ModuleConfigurator
import co.touchlab.kermit.Logger
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A merged lambda: [kind] selects the body. Case 0 is the Koin application declaration that
 * KoinBootstrap starts: an Android logger (errors only in production), the environment's
 * configuration ([first] is the [Environment]), the app module ([second]), the account and
 * wallet modules ([accountWalletModule]) and the extra API's (di.module.AppModules: the trade fee,
 * the Brave connection, coach marks) and the futures module (app.di2.FuturesModule).
 * (Case 2, LightWeightChart's update lambda, joins with the chart.)
 */
class AppDeclaration(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> with(p1 as KoinApplication) {
                val environment = first as Environment
                androidLogger(if (environment == Environment.PRODUCTION) Level.ERROR else Level.INFO)
                modules(environmentModule(environment), second as Module, accountWalletModule(), di.module.AppModules.appModule,
                    app.di2.FuturesModule.koinModule)
            }
            else -> throw IllegalArgumentException("AppDeclaration has no case $kind")
        }
    }

    companion object {
        /** The endpoints of each environment. */
        @JvmStatic
        fun configFor(environment: Environment): EnvironmentConfig = when (environment) {
            Environment.DEVELOPMENT -> EnvironmentConfig.DebugConfig
            Environment.UAT -> EnvironmentConfig.UatConfig
            Environment.STAGING -> EnvironmentConfig.StagingConfig
            Environment.PRODUCTION -> EnvironmentConfig.ProductionConfig
        }

        /**
         * The account and wallet definitions of the whole-app merged lambda app.di.ModuleConfigurator
         * (kind 1: AccountService and the account log; kind 5: WalletService, NetworkApi and
         * wallet.WalletRepoImpl, also bound as wallet.WalletRepo).
         */
        fun accountWalletModule(): Module = module {
            ModuleConfigurator(1)(this)
            ModuleConfigurator(5)(this)
        }

        /** The environment, its endpoints and the app's logger, for the modules that need them. */
        fun environmentModule(environment: Environment): Module = module {
            single { environment }
            single { configFor(environment) }
            single { Logger.withTag("Ralrevik") }
        }
    }
}
