/*
 * Dispatches on an integer code to do one of about twenty jobs, each using the captured target.
 * Some branches only format a log string. Some read a value from a UI state holder. Some run side
 * effects, such as launching a sheet coroutine in a state's scope, finishing an activity with a
 * result, opening a link, or building the app database. Any code outside 0 to 20 goes to the
 * sort-option branch, which needs an InstantHomeViewModel.
 */
package app.inapp

import inapp.types.ActionType
import app.future.buysell.AmountScreenState
import android.content.Context
import injection.InjectionHelper
import app.futures.chart.LightWeightChartState
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import app.ui.screen.ControllerHolder
import coroutines.CoroutineLauncher
import app.cyravio.listing.TaldeRaScreenState
import app.db.CoinDatabase as AppDatabaseImpl
import dbdriver.DatabaseDriverFactory
import driver.DatabaseDriver
import flow.StateFlowFactory
import futures.FuturesScreenState
import futuretab.FutureTabState
import holder.Holder
import list.ListState
import app.margin.HideSheetCoroutine
import app.margin.MarginModeSheetState
import app.cash.sqldelight.db.AfterVersion as MigrationCallback
import prefs.PreferenceStore
import progress.ProgressState
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.ToggleMarketSheetContinuation
import jalterel.buysell.setSheetOpen
import app.ui.screen2.ScreenState
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqliteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory as SqlDriverFactory
import app.ui.actions.BeldeNorScreenState
import app.ui.actions.ToggleGoToBeldeNorSheetCoroutine
import app.widget.MarginSpacing
import inapp.model.RatingBarItem
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

// Shared supplier whose behaviour is selected by [type]; [target] holds the captured object.
class ViewEngineLogSupplier(
    val target: Any?,
    val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each branch casts target with no check, so a code paired with the wrong target type
        // throws ClassCastException when invoked, not when constructed.
        return when (this.type) {
            0 -> "InApp_8.2.0_ViewEngine getStyleDimensionsToExclude() : primaryContainerExcludeDimen: ${(this.target as PrimaryContainerStyle).primaryContainerExcludeDimen}"
            1 -> "InApp_8.2.0_ViewEngine createContainer() : Display type of widget is false. Will not create widget. ${this.target as RatingBarItem}"
            2 -> "InApp_8.2.0_ViewEngine onClick() : Will execute actionType: ${this.target as ActionType}"
            3 -> "InApp_8.2.0_ViewEngine createImageView() : Image marginSpacing: ${this.target as MarginSpacing}"
            4 -> {
                val databaseDriverFactory = this.target as DatabaseDriverFactory

                // Opens the app database through the SQLite driver
                val sqlDriverFactory = SqlDriverFactory()
                // The callback gets an empty array of AfterVersion entries, so no per-version
                // hooks are registered here.
                val callback = DatabaseDriver.DatabaseCallbackImpl(arrayOf<MigrationCallback>())
                val context = databaseDriverFactory.context
                // A new open helper, driver and database object are built on every invoke of code
                // 4, and nothing here caches them; the file name passed is zPay.db.
                val openHelper = sqlDriverFactory.create(
                    SqliteOpenHelper.Configuration(context, "zPay.db", callback, false)
                )
                val driver = DatabaseDriver(openHelper)
                AppDatabaseImpl(driver)
            }

            // A null or non-numeric state value fails the cast to Number; for example, an Int 3
            // becomes 3.0f.
            5 -> ((this.target as ProgressState).getValue() as Number).toFloat()
            6 -> (this.target as ScreenState).tabState.selected()
            7 -> (this.target as LightWeightChartState).crosshairVisible.getValue() as Boolean
            8 -> {
                val state = (this.target as TaldeRaScreenState)
                // True only once both lists have finished loading: with allPack done and myPack
                // still loading, the result is false.
                !state.allPackListState.isLoading() && !state.myPackListState.isLoading()
            }

            9 -> {
                (this.target as AmountScreenState).updateAmount(-1.0, true)
                // Returns Unit explicitly so that this side-effect branch still gives the supplier
                // a value.
                Unit
            }

            10 -> {
                val futureTabState = this.target as FutureTabState
                // Only index 1 selects first; index 0 or any other index reads second.
                if (futureTabState.selector.selectedIndex() == 1) futureTabState.first.currentValue() else futureTabState.second.currentValue()
            }

            11 -> {
                val horizontalChartActivity = this.target as HorizontalChartActivity
                // The result (-1 is Activity.RESULT_OK) must be set before finish() so the calling
                // activity gets the GoToTrade extra; the branch's value is Unit from finish().
                horizontalChartActivity.setResult(-1, horizontalChartActivity.getIntent().putExtra("GoToTrade", true))
                horizontalChartActivity.finish()
            }

            12 -> (this.target as ListState).listState.firstVisible()
            13 -> (this.target as FuturesScreenState).pagerState.page()
            14 -> {
                val marginModeSheetState = this.target as MarginModeSheetState
                // The launch call starts the hide-sheet coroutine in the sheet state's own scope
                // and gives back Unit here, not a value from the coroutine.
                CoroutineLauncher.launch(marginModeSheetState.scope, null, null, HideSheetCoroutine(marginModeSheetState, null), 3)
                Unit
            }

            15 -> {
                (this.target as ControllerHolder).visible.setValue(false)
            }

            16 -> {
                // Opens the link through the given Context, so the target must be a Context.
                InjectionHelper.openUrl(this.target as Context, "https://blog.app.example/")
                Unit
            }

            17 -> {
                val beldeNorScreenState = this.target as BeldeNorScreenState
                // Same launch pattern as code 14, passing true to the toggle coroutine for the
                // BeldeNor sheet.
                CoroutineLauncher.launch(beldeNorScreenState.scope, null, null, ToggleGoToBeldeNorSheetCoroutine(true, beldeNorScreenState, null), 3)
                Unit
            }

            18 -> {
                val qtBuySellScreenState = this.target as QtBuySellScreenState
                // The market-sheet toggle is launched with false, then the sheet flag is set to
                // true by a direct call, in that order.
                CoroutineLauncher.launch(qtBuySellScreenState.scope, null, null, ToggleMarketSheetContinuation(false, qtBuySellScreenState, null), 3)
                qtBuySellScreenState.setSheetOpen(true)
                Unit
            }

            19 -> (this.target as Holder).selection.current()
            20 -> {
                val qtActivity = this.target as QtActivity
                // A missing intent, missing extras or missing key all give an empty string, never
                // null.
                qtActivity.intent?.extras?.getString("quoteCurrency") ?: ""
            }

            else -> {
                val viewModel = this.target as InstantHomeViewModel
                try {
                    // Any exception from reading the preference, converting it, or mapping it
                    // through fromOrder sends control to the fallback below.
                    val sortingChoiceInt = PreferenceStore.getIntPreferences("prefDralaRoSortingChoice").toInt()
                    StateFlowFactory.create(InstantHomeViewModel.SortOption.fromOrder(sortingChoiceInt))
                } catch (e: Exception) {
                    // The fallback saves CoinsAsc both to preferences and through the view model,
                    // so later reads find a stored order, and it returns a flow holding that
                    // option.
                    val sortOption = InstantHomeViewModel.SortOption.CoinsAsc
                    PreferenceStore.setIntPreferences(sortOption.order, "prefDralaRoSortingChoice")
                    viewModel.saveSortOrder(sortOption)
                    StateFlowFactory.create(sortOption)
                }
            }
        }
    }
}
