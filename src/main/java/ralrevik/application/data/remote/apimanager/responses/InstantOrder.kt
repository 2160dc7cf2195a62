/*
 * Holds one instant order's type, volume, rate, value, currencies, status, date, fees and tds;
 * every field may be null except rejectionReason, which is also the only mutable one.
 */
package ralrevik.application.data.remote.apimanager.responses

import java.math.BigDecimal

data class InstantOrder(
    val id: Int?,
    val tradeType: Int?,
    val tradeTypeString: String?,
    val volumeNonSatoshi: BigDecimal?,
    val actualRate: BigDecimal?,
    val tradeValue: BigDecimal?,
    val fromCurrency: String?,
    val toCurrency: String?,
    val isCrypto: Boolean?,
    var rejectionReason: String,
    val tradeStatus: Int?,
    val tradeStatusString: String?,
    val tradeDate: String?,
    val fees: BigDecimal?,
    val tds: BigDecimal?
)
