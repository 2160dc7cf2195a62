package ralrevik.application.ui.main.ui.instant.models

/**
 * One row of the quick trade (instant) coin list: the pair ([id] is its pair id) of [currency] quoted in
 * [quoteCurrency], the coin's icon and name, its flags, and the market figures of the price feed (null
 * until the feed has given them).
 */
data class InstantTradeCoin(
    val id: String,
    val currency: String,
    val quoteCurrency: String,
    val coinImageUrl: String,
    val coinFullName: String,
    @get:JvmName("expressListing")
    val isExpressListing: Boolean,
    /** Whether the user may mark the row as a favourite (a logged-in user). */
    val canMarkFavourite: Boolean,
    val isSelected: Boolean,
    /** Whether the row shows its quote currency (lists that mix quote currencies). */
    val isQuoteCurrencyVisible: Boolean,
    val isFavourite: Boolean,
    val price: Double? = null,
    val tradeValue: Double? = null,
    val percentDiff: Double? = null,
    val sequence: Int? = null,
    val isNew: Boolean = false,
    val message: String? = null,
) {
    /** Whether the coin is an express listing (a newly listed coin with its own listing sheet). */
    fun isExpressListing(): Boolean = isExpressListing
}
