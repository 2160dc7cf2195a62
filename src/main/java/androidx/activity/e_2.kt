/*
 * Runs one of twenty-two small bodies, picked by the index, against the single captured object,
 * casting that object to the type the branch expects, so an index paired with the wrong object
 * fails only once invoked. Some branches return a value (a reporter, a message, a count, a fee
 * amount, a decoded model, an order type, a time); the rest do a side effect and return Unit.
 * Branches that start work build a coroutine object from the captured state and launch it in that
 * state's own scope.
 */
package androidx.activity

import androidx.compose.ui.platform.b
import models.ResponseModel
import com.clevertap.android.sdk.InAppNotificationActivity
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import app.core.EnvironmentConfig as BuildKonfig
import app.core.toDoubleOrZero
import coroutines.CoroutineLauncher
import me.FeeItem
import me.FeeType
import app.tasks.FontResolver as FontResources
import inapp.ConditionActionHandler as InAppViewEngine
import core.model.IntSize
import inappstyles.ImageStyle
import inappwidgets.RatingWidget
import java.util.Calendar
import kotlinx.serialization.json.Json as JsonSerializer
import orderfees.FeeDetails
import ordertypes.OrderType
import app.auth.ui.PlayerState
import app.auth.ui.PlayerStateCoroutine
import providers.ValueProvider
import app.ui.screen2.ScreenState
import app.ui.screen2.ScreenStateAction
import states.StateHolder
import app.ui.pricealert.AddTpslSheetState
import app.ui.pricealert.ReloadCoroutine
import app.valteria.DateRangePickerSheet
import wallet.PopupControllerHolder
import app.ui.screen.WalletHistoryPager
import app.ui.screen.WalletViewModel
import ralrevik.application.ui.compose.QtActivity
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Several zero-argument lambdas merged into one class; [a] selects the body that runs on [b].
 */
class e_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    override fun invoke(): Any? = when (a) {
        0 -> (b as ComponentActivity).fullyDrawnReporter
        1 -> {
            // Acts only when the object's c is an InAppNotificationActivity; otherwise this branch
            // does nothing and still returns Unit.
            val activity = (b as com.clevertap.android.sdk.a_2).c
            if (activity is InAppNotificationActivity) {
                activity.D1(null)
            }
            Unit
        }
        2 -> "InApp_8.2.0_ViewEngine createInApp() : Will try to create in-app view " +
            "for campaign-id: ${(b as InAppViewEngine).payload.campaignId}"
        3 -> "InApp_8.2.0_ViewEngine createRatingBar() : " +
            "Will create rating widget: ${b as RatingWidget}"
        4 -> {
            val style = b as ImageStyle
            "InApp_8.2.0_ViewEngine loadGif() : Real dimensions: ${IntSize(style.width.toInt(), style.height.toInt())}"
        }
        5 -> (b as List<*>).size
        6 -> (b as BuildKonfig).futuresCronUrl
        7 -> {
            val fee = (b as FeeDetails).feeItems.firstOrNull {
                (it as FeeItem).type == FeeType.Fee
            }
            (fee as? FeeItem)?.amount
                .toDoubleOrZero()
        }
        // Malformed or mismatching JSON makes the decoder throw rather than return null.
        8 -> JsonSerializer.Default.decodeFromString(ResponseModel.serializer(), b as String) as ResponseModel
        // A null captured controller skips the call, and the branch still returns Unit.
        9 -> {
            (b as SoftwareKeyboardController?)?.b()
            Unit
        }
        10 -> {
            val state = b as ScreenState
            CoroutineLauncher.launch(state.scope, null, null, ScreenStateAction(state, null), 3)
            Unit
        }
        // A missing AuthToken extra yields an empty string instead of null.
        11 -> (b as HorizontalChartActivity).intent.getStringExtra("AuthToken") ?: ""
        12 -> {
            val state = b as AddTpslSheetState
            val reload = ReloadCoroutine(state, null)
            CoroutineLauncher.launch(state.scope, null, null, reload, 3)
            Unit
        }
        13 -> (b as PopupControllerHolder).controller.resolve()
        14 -> WalletHistoryPager((b as WalletViewModel).historySource)
        15 -> {
            val state = b as PlayerState
            CoroutineLauncher.launch(state.scope, null, null, PlayerStateCoroutine(state, null), 3)
            // The running flag is set right after launch returns, not from inside the launched
            // coroutine.
            state.setRunning(true)
            Unit
        }
        16 -> (b as ValueProvider).provide()
        17 -> {
            val holder = b as StateHolder
            holder.read()
        }
        18 -> {
            val statement = b as Pair<*, *>
            // A null second element skips the call; the first element is never read.
            val statementN = statement.second as (() -> Any?)?
            statementN?.invoke()
            Unit
        }
        19 -> {
            val activity = b as QtActivity
            val extras = activity.intent?.extras
            // With no extras the value is empty, and with no type key it is Market's value; either
            // way the checks below can only end at Market.
            val type = extras?.getString("type", OrderType.Market.value) ?: ""
            // Matching ignores case, so "LIMIT" becomes Limit, while "stop" or an empty string
            // gives null and then Market below.
            val orderType: OrderType? = if (type.equals("market", ignoreCase = true)) {
                OrderType.Market
            } else if (type.equals("limit", ignoreCase = true)) {
                OrderType.Limit
            } else {
                null
            }
            orderType ?: OrderType.Market
        }
        20 -> {
            val dateRange = b as DateRangePickerSheet
            // Only when endText is empty does the date field get the font, text color and hint
            // color; it is enabled in both cases.
            val fromflag = dateRange.endText.isNotEmpty()
            if (!fromflag) {
                val typeface = FontResources.getFont(2131296265, dateRange.requireContext())
                dateRange.requireBinding().dateField.setTypeface(typeface)
                val binding = dateRange.requireBinding()
                val color = dateRange.resources.getColor(2131099802)
                binding.dateField.setTextColor(color)
                val hintBinding = dateRange.requireBinding()
                val hintColor = dateRange.resources.getColor(2131099802)
                hintBinding.dateField.setHintTextColor(hintColor)
            }
            dateRange.requireBinding().dateField.setEnabled(true)
            Unit
        }
        else -> {
            // Any index other than 0 to 20 lands here, so the object must be a Long or null.
            val millis = b as Long?
            val timeInMillis: Long
            if (millis == null) {
                // Falls back to 1 January 2014.
                val instance = Calendar.getInstance()
                instance.set(Calendar.YEAR, 2014)
                instance.set(Calendar.MONTH, 0)
                instance.set(Calendar.DAY_OF_MONTH, 1)
                // Only year, month and day are set, so the hour, minute, second and millisecond
                // keep the current time's values.
                timeInMillis = instance.timeInMillis
            } else {
                timeInMillis = millis
            }
            timeInMillis
        }
    }
}
