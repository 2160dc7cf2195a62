package services

import com.github.mikephil.charting.data.PieEntry
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import ralrevik.application.data.models.wallet.Balance
import ralrevik.application.ui.main.ui.portfolio.models.OverviewInfo
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import java.math.BigDecimal

/**
 * The portfolio's repository: the overview figures and the coins held (GET api/v1/portfolio), the
 * wallet balances of every coin (GET api/v1/wallet/balances) and the account's status for the
 * portfolio (GET api/v1/portfolio/status: a UserScreenType value). Calls block: run them off the
 * main thread. A failed call throws.
 */
class PortfolioService {

    /** The overview and the coins, as one portfolio. */
    class Portfolio(val overview: OverviewInfo, val coins: List<PortfolioCoinItem>)

    /** The last status fetched, or null before the first. */
    @Volatile
    var status: Int? = null
        private set

    fun fetchPortfolio(): Portfolio {
        val data = dataOf(CryptoSdkInit.get("api/v1/portfolio")).asJsonObject
        val o = data.getAsJsonObject("overview") ?: JsonObject()
        val overview = OverviewInfo(
            investedValue = o.decimal("investedValue"),
            currentValue = o.decimal("currentValue"),
            returnAmount = o.decimal("returnAmount"),
            unrealisedReturn = o.get("unrealisedReturn")?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0,
            lockedBalance = o.decimal("lockedBalance"),
            lendContractsBalance = o.decimal("lendContractsBalance"),
            openOrdersBalance = o.decimal("openOrdersBalance"),
            cyraVioBalance = o.decimal("cyraVioBalance"),
        )
        val coins = data.getAsJsonArray("coins")?.map { element ->
            val c = element.asJsonObject
            PortfolioCoinItem(
                c.get("coinCurrencyName")?.takeIf { !it.isJsonNull }?.asString.orEmpty(),
                c.get("coinImageUrl")?.takeIf { !it.isJsonNull }?.asString,
                c.decimal("coinBalance"),
                c.decimal("averagePrice"),
                c.decimal("ltp"),
                c.get("totalDecimalPlaces")?.takeIf { !it.isJsonNull }?.asInt ?: 8,
                c.get("rate")?.takeIf { !it.isJsonNull }?.let { PortfolioCoinItem.PriceData(it.asBigDecimal) },
            )
        }.orEmpty()
        val slices = coins.filter { it.currentValue.signum() > 0 }.map { PieEntry(it.currentValue.toFloat(), it.coinCurrencyName) }
        return Portfolio(overview.copy(pieChartEntries = slices), coins)
    }

    fun fetchBalances(): List<Balance> =
        dataOf(CryptoSdkInit.get("api/v1/wallet/balances")).asJsonArray.map { element ->
            val b = element.asJsonObject
            Balance(
                currencySymbol = b.get("currencySymbol").asString,
                balance = b.decimal("balance"),
                pendingTradeBalance = b.decimal("pendingTradeBalance"),
                lendingBalance = b.get("lendingBalance")?.takeIf { !it.isJsonNull }?.asBigDecimal,
            )
        }

    /** Fetches the account's status and keeps it in [status]. */
    fun fetchStatus(): Int {
        val value = dataOf(CryptoSdkInit.get("api/v1/portfolio/status")).asJsonObject.get("userStatusType").asInt
        status = value
        return value
    }

    private fun dataOf(body: String) = JsonParser.parseString(body).asJsonObject.let { reply ->
        reply.get("data")?.takeIf { !it.isJsonNull }
            ?: throw IllegalStateException(reply.get("statusDescription")?.asString ?: "The portfolio could not be loaded")
    }

    private fun JsonObject.decimal(name: String): BigDecimal =
        get(name)?.takeIf { !it.isJsonNull }?.asBigDecimal ?: BigDecimal.ZERO
}
