/*
 * Bundles small deferred computations into one callable: the kind number picks a branch, which
 * casts payload to the type that branch expects and returns a value or Unit. Branches 0 to 2 build
 * log messages, 3 and 4 compute fees, 5 parses a time, and the remaining branches act on
 * activities, dialogs and sheets. A payload of the wrong type for its kind throws
 * ClassCastException.
 */
package app.inapp

import app.profile.account.AccountScreenState
import android.app.Activity
import app.widget.MarginSpacing
import me.FeeType
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import datetime.LocalTimeConvert
import app.valteria.DateRangePickerSheet
import dialogs.DialogState
import fees.FeeHolder
import fees.FeeListHolder
import app.tasks.FontResolver
import trade.BuySellSide
import app.core.NullableUtils
import ralrevik.application.R
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet

class ThunkTask(val payload: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                payload as PrimaryContainerStyle
                return "InApp_8.2.0_ViewEngine createInApp() : Device Dimensions: ${payload.deviceDimensions} Status Bar height: ${payload.statusBarHeight}"
            }
            1 -> {
                payload as List<*>
                return "InApp_8.2.0_ViewEngine addAction() : Will try to execute actionType: $payload"
            }
            2 -> {
                payload as MarginSpacing
                return "InApp_8.2.0_ViewEngine createButton() : Padding: $payload"
            }
            3 -> {
                payload as FeeHolder
                // Sums every charge: Gst charges are a percentage of the base amount and all
                // others count as flat values, so a base of 1000 with an 18 Gst charge and a 20
                // flat charge gives 200.
                var fee = 0.0
                payload.charges.forEach {
                    fee += if (it.type == FeeType.Gst) {
                        (payload.baseAmount.value as Number).toDouble() * it.value / 100
                    } else {
                        it.value
                    }
                }
                return fee
            }
            4 -> {
                payload as FeeListHolder
                return NullableUtils.toDoubleOrZero(payload.charges.firstOrNull { it.type == FeeType.Fee }?.value)
            }
            5 -> {
                payload as String
                return LocalTimeConvert.parse(payload).millis
            }
            6 -> {
                payload as HorizontalChartActivity
                // The result is set before finish so the caller receives RESULT_OK.
                payload.setResult(Activity.RESULT_OK)
                payload.finish()
                return Unit
            }
            7 -> {
                payload as DialogState
                payload.isVisible.value = false
                return Unit
            }
            8 -> {
                payload as AccountScreenState
                return payload.loader.load()
            }
            9 -> {
                payload as QtActivity
                // A missing side extra defaults to Buy, and any value other than buy or sell, in
                // any letter case, also maps to Buy.
                val side = payload.intent?.extras?.getString("side", BuySellSide.Buy.value) ?: ""
                return when {
                    side.equals("buy", ignoreCase = true) -> BuySellSide.Buy
                    side.equals("sell", ignoreCase = true) -> BuySellSide.Sell
                    else -> BuySellSide.Buy
                }
            }
            10 -> {
                payload as DateRangePickerSheet
                // Only an empty start text gets the bold typeface and primary text colours, but
                // the field is enabled in either case.
                if (payload.startText.isEmpty()) {
                    val typefaceBold =
                        FontResolver.load(R.font.euclid_circular_b_semi_bold_web, payload.requireContext())
                    payload.requireBinding().inputField.typeface = typefaceBold
                    payload.requireBinding().inputField.setTextColor(payload.resources.getColor(R.color.primaryText))
                    payload.requireBinding().inputField.setHintTextColor(payload.resources.getColor(R.color.primaryText))
                }
                payload.requireBinding().inputField.isEnabled = true
                return Unit
            }
            11 -> {
                payload as BeldenorDetailsSheet
                return payload.requireActivity()
            }
            else -> {
                // Every other kind is treated as a nullable Long, and null falls back to the
                // current time in milliseconds.
                payload as Long?
                return payload ?: System.currentTimeMillis()
            }
        }
    }
}
