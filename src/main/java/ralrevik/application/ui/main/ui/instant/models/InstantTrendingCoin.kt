/*
 * Models one trending coin as it arrives in JSON, with each SerializedName mapping a capitalized
 * key such as "Rate" onto a property. The companion turns untyped objects, such as already parsed
 * maps, into instances by writing them back to JSON with the shared Gson instance and reading that
 * JSON as this class. Inputs that cannot be converted are logged under TAG instead of throwing.
 */
package ralrevik.application.ui.main.ui.instant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import logging.ErrorLogger

import ralrevik.application.utils.FocusCallbackLambda

import java.util.ArrayList

data class InstantTrendingCoin(
        @SerializedName("CurrencyCode")     @Expose         val currencyCode: String,
        @SerializedName("CurrencyName")     @Expose         val currencyName: String,
        @SerializedName("Rate")             @Expose         val rate: Double,
        @SerializedName("Sequence")         @Expose         val sequence: Int,
        @SerializedName("IsNew")            @Expose         val isNew: Boolean,
        @SerializedName("Volume")           @Expose         val volume: Double,
        @SerializedName("PercentDiff")      @Expose         val percentDiff: Double,
        @SerializedName("MessageText")      @Expose         val message: String,
        @SerializedName("TradeValue")       @Expose         val tradeValue: Double
) {
    companion object{
        private const val TAG = "InstantTrendingCoin"
        /**
         * Only an ArrayList is accepted; any other input, including null, is logged and yields an
         * empty list. For example, a list holding two maps gives two coins in the same order.
         */
        fun fromListOfObjects(o: Any): List<InstantTrendingCoin>
        {
            val gson = FocusCallbackLambda.gson
            // Each element is round-tripped through JSON to map it onto this class
            return (o as? ArrayList<*>)?.map {
                gson.fromJson(gson.toJson(it), InstantTrendingCoin::class.java)
            } ?: run {
                ErrorLogger.logError(TAG, "Can't convert $o to a list of quick trending coins!")
                listOf()
            }
        }

        fun fromObject(any: Any?): InstantTrendingCoin?
        {
            val gson = FocusCallbackLambda.gson
            // Gson writes a null argument as the JSON literal null, which reads back as null, so a
            // null input takes the logging branch and returns null.
            return gson.fromJson(gson.toJson(any), InstantTrendingCoin::class.java) ?: run {
                ErrorLogger.logError(TAG, "Can't convert $any to a list of quick trending coins!")
                null
            }
        }
    }
}
