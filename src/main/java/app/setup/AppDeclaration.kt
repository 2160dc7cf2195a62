package app.setup

import androidx.compose.ui.graphics.toArgb
import app.colors.ThemeColors
import app.core.Environment
import app.futures.chart.LightWeightChartState
import com.tradingview.lightweightcharts.api.chart.models.color.surface.SolidColor
import com.tradingview.lightweightcharts.api.chart.models.color.toIntColor
import com.tradingview.lightweightcharts.api.options.models.CrosshairLineOptions
import com.tradingview.lightweightcharts.api.options.models.CrosshairOptions
import com.tradingview.lightweightcharts.api.options.models.GridLineOptions
import com.tradingview.lightweightcharts.api.options.models.GridOptions
import com.tradingview.lightweightcharts.api.options.models.LayoutOptions
import com.tradingview.lightweightcharts.api.options.models.PriceScaleOptions
import com.tradingview.lightweightcharts.api.options.models.TimeScaleOptions
import com.tradingview.lightweightcharts.view.ChartsView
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
 * Case 2 is LightWeightChart's update lambda ([first] the chart state, [second] the theme colours).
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
            2 -> {
                // The chart view's update: the state gets the view's API, the chart the theme's colours, and
                // the grid, scales and built-in crosshair lines are hidden (LightWeightChart's callers draw them).
                val view = p1 as ChartsView
                val state = first as LightWeightChartState
                val color = second as ThemeColors
                state.setDelegate(view.api)
                view.api.applyOptions {
                    layout = LayoutOptions(
                        background = SolidColor(color.background.primary.toArgb().toIntColor()),
                        textColor = color.text.secondary.toArgb().toIntColor(),
                    )
                    grid = GridOptions(vertLines = GridLineOptions(visible = false), horzLines = GridLineOptions(visible = false))
                    crosshair = CrosshairOptions(
                        vertLine = CrosshairLineOptions(visible = false, labelVisible = false),
                        horzLine = CrosshairLineOptions(visible = false, labelVisible = false),
                    )
                    rightPriceScale = PriceScaleOptions(visible = false)
                    timeScale = TimeScaleOptions(visible = false)
                }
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
