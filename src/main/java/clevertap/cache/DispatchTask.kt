/*
 * Packs many unrelated UI and SDK actions into one zero-argument function, choosing the action by
 * caseId and casting the untyped target to the type that case expects. Results differ per case:
 * some return Unit after a side effect, and others return a string, a state value, a Boolean, a
 * view or an activity. A target of the wrong type for its caseId throws ClassCastException, and
 * unmatched ids fall to the last branch, which treats the target as a Fragment.
 */
package clevertap.cache

import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.future.buysell.AmountScreenState
import app.futures.chart.LightWeightChartState
import com.clevertap.android.sdk.Utils
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import coroutines.CoroutineLauncher
import app.cyravio.listing.TaldeRaScreenState
import di.module.ModuleConfigurator
import app.tasks.FontResolver
import feature.future.FutureState
import inapp.InAppContainer
import app.valteria.DateRangePickerSheet as TextInputFragment
import models.ResponseModel
import app.brivavio.nav.Route
import app.auth.ui.PlayerState
import player.PlayerStateUpdate
import androidx.compose.material3.BottomSheetScaffoldState as ScaffoldState2
import app.ui.screen.ControllerHolder
import kotlinx.serialization.json.Json as JsonSerializer
import styles.ButtonStyle
import androidx.fragment.app.Fragment as ColorTheme
import feature.future.transactions.TransactionRefreshCoroutine as TransactionRefreshData
import feature.future.transactions.TransactionViewModel
import ralrevik.application.ui.main.ui.instant.selection.SelectCurrencyActivity

class DispatchTask(val target: Any?, val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val settings = target as com.clevertap.android.sdk.a_2
                val sdkFlag = Utils.a
                val intent = Intent()
                val sdk = Build.VERSION.SDK_INT
                val context1 = settings.c
                // Opens the app's notification settings screen. On API 26 and up the package goes
                // in the platform extra and FLAG_ACTIVITY_NEW_TASK is added. Older releases pass
                // the package name and uid under plain string keys.
                if (sdk >= 26) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context1.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {//before Android 8.0 (Oreo)
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra("app_package", context1.packageName)
                    intent.putExtra("app_uid", context1.applicationInfo.uid)
                }
                context1.startActivity(intent)
                settings.d = true
                Unit
            }

            // Builds log message text from the container style.
            1 -> {
                "InApp_8.2.0_ViewEngine createContainer() : " + ((target as InAppContainer).style)
            }

            2 -> {
                "InApp_8.2.0_ViewEngine createButton() : Style: " + ((target as ButtonStyle))
            }

            // Serialises the model to a JSON string with the default Json configuration.
            3 -> {
                val responseModel = target as ResponseModel
                JsonSerializer.Default.encodeToString(ResponseModel.serializer(), responseModel)
            }

            4 -> {
                (target as LightWeightChartState).crosshairPosition.value
            }

            5 -> {
                val state = (target as TaldeRaScreenState)
                // While an overlay is open this returns the all-pack list value, otherwise the
                // my-pack list value.
                if (state.hasOpenOverlay()) state.allPackListState.currentValue()
                else state.myPackListState.currentValue()
            }

            6 -> {
                val screenState = (target as AmountScreenState)
                screenState.updateAmount(-1.0, false)
                Unit
            }

            7 -> {
                val state = target as FutureState
                val nav = state.futureAppNavigation
                nav.navController.navigate(
                    Route.ChartRoute.instance.route,
                    ModuleConfigurator(9)
                )
                Unit
            }

            8 -> {
                val activity = (target as HorizontalChartActivity)
                val bundle = activity.intent.getStringExtra("HorizontalChartUrl")
                // Falls back to an empty string when the intent lacks the HorizontalChartUrl
                // extra, so this case never returns null.
                bundle ?: ""
            }

            9 -> {
                val viewModel = (target as TransactionViewModel)
                // Cancels any earlier collection job before launching the next, so this path keeps
                // at most one refresh coroutine per view model.
                viewModel.collectJob?.cancel(null)
                viewModel.collectJob = CoroutineLauncher.launch(
                    androidx.lifecycle.C_2.b(viewModel),
                    null,
                    null,
                    TransactionRefreshData(viewModel, null),
                    3
                )
                Unit
            }

            10 -> {
                val holder = (target as ControllerHolder)
                holder.controller.current()
            }

            11 -> {
                val state = target as PlayerState
                // The launched job is not stored, so repeated calls can run overlapping updates.
                CoroutineLauncher.launch(state.scope, null, null, PlayerStateUpdate(false, state, null), 3)
                Unit
            }

            12 -> {
                val scaffoldState = target as ScaffoldState2
                // Yields true only once the offset exceeds 300, so 300 itself gives false.
                scaffoldState.offset() > 300
            }

            13 -> {
                (target as SelectCurrencyActivity).binding.layoutNoCurrency
            }

            14 -> {
                val fragment = target as TextInputFragment
                // Font and both text and hint colours change only for an empty startText, but the
                // field is enabled in every case.
                if (fragment.startText.isEmpty()) {
                    val typeface = FontResolver.getFont(2131296265, fragment.requireContext())
                    fragment.binding.inputField.setTypeface(typeface)
                    fragment.binding.inputField.setTextColor(fragment.resources.getColor(2131099802))
                    fragment.binding.inputField.setHintTextColor(fragment.resources.getColor(2131099802))
                }
                fragment.binding.inputField.isEnabled = true
                Unit
            }

            else -> {
                // Any caseId outside 0 to 14 lands here, and requireActivity throws when the
                // fragment is not attached.
                val target = (target as ColorTheme)
                target.requireActivity()
            }
        }
    }

}
