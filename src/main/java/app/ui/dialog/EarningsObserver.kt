/*
 * Turns the earnings list response into the single figure the EarningsDialog shows: on a success
 * status it takes the largest currentYield across the entries and refreshes the dialog text,
 * otherwise it shows the server's status description.
 */
package app.ui.dialog

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections

import common.StringUtils

import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.data.remote.apimanager.responses.ReturnEarnings
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.utils.Utils
import io.reactivex.observers.DisposableSingleObserver

class EarningsObserver(val dialog: EarningsDialog) : DisposableSingleObserver<Any>() {

    override fun onSuccess(data: Any) {
        val value = data as NewApiServerResponse<*>
        if (value.statusCode == ApiStatus.Success.value) {
            AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "earning-list-api-success"))
            // data must be a non-null list whose elements are all non-null ReturnEarnings;
            // anything else makes a cast throw inside onSuccess.
            val list = value.data as List<*>
            val yieldList = ArrayList<BigDecimal>()
            for (item in list) {
                val currentYield = (item as ReturnEarnings).currentYield
                yieldList.add(currentYield)
            }
            val utils = StringUtils.enabled
            // Example: yields 2.5, 4.10 and 3 give "4.10", because BigDecimal keeps its scale in
            // toString; an empty list resets the value to "0.0".
            dialog.earningsValue = if (yieldList.size > 0) {
                Collections.max(yieldList).toString()
            } else {
                "0.0"
            }
            dialog.updateEarningsText()
        } else {
            Utils.showMessage(value.statusDescription, true, dialog.context)
        }
    }

    override fun onError(error: Throwable) {
        // Errors are ignored; the earnings value stays unchanged
    }
}
