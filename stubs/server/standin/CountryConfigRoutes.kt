package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * Stand-in of the country configuration: `GET /api/v1/country/config?country=&type=` answers, for a
 * sign-in country of AuthRoutes.countries (by name or three-letter code), its configuration (statusCode
 * Success, data: countryDetail with currency, codes, registration allowed and whether its KYC scores
 * address proofs in points ([pointsRequired]), the KYC declaration's occupations and sources of funds
 * from KycRoutes);
 * any other country gets InvalidCountry.
 */
object CountryConfigRoutes : ExchangeStandIn.AreaRoutes {

    /** Currency and its symbol (escaped code point) per three-letter country code. */
    val currencies = mapOf(
        "IND" to ("INR" to "\\u20B9"), "MLT" to ("EUR" to "\\u20AC"), "GBR" to ("GBP" to "\\u00A3"),
    )

    /** Two-letter codes per three-letter country code. */
    private val isoTwo = mapOf("IND" to "IN", "MLT" to "MT", "GBR" to "GB")

    /** The countries whose KYC scores the address proofs in points (100 needed; KycRoutes' documents carry them). */
    val pointsRequired = setOf("MLT")

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "GET" || request.path != "/api/v1/country/config") return false
        val query = parseQuery(request.exchange.requestURI.rawQuery)
        val asked = query["country"].orEmpty()
        val country = AuthRoutes.countries.firstOrNull { (name, _, iso3) ->
            name.equals(asked, ignoreCase = true) || iso3.equals(asked, ignoreCase = true)
        }
        val reply = JsonObject()
        if (country == null) {
            reply.addProperty("statusCode", ResponseCode.InvalidCountry.value)
            reply.addProperty("statusDescription", "The exchange is not offered in $asked.")
        } else {
            val (name, isd, iso3) = country
            val (currency, symbol) = currencies.getValue(iso3)
            reply.addProperty("statusCode", ApiStatus.Success.value)
            reply.addProperty("statusDescription", "")
            reply.add("data", JsonObject().apply {
                add("countryDetail", JsonObject().apply {
                    addProperty("name", name)
                    addProperty("allowsRegistration", true)
                    addProperty("allowsSending", true)
                    addProperty("allowsReceiving", true)
                    addProperty("currency", currency)
                    addProperty("currencyUnicode", symbol)
                    addProperty("defaultCountryCode", isd)
                    addProperty("countryCode", isoTwo.getValue(iso3))
                    addProperty("threeLetterCode", iso3)
                    addProperty("pointsRequired", iso3 in pointsRequired)
                })
                add("occupationOptionsList", JsonArray().apply {
                    KycRoutes.occupations.forEach { (id, name) -> add(JsonObject().apply { addProperty("id", id); addProperty("occupation", name) }) }
                })
                add("fundsSourcesList", JsonArray().apply {
                    KycRoutes.fundsSources.forEach { (id, name) -> add(JsonObject().apply { addProperty("id", id); addProperty("fundsDescription", name) }) }
                })
            })
        }
        server.reply(request.exchange, 200, reply)
        return true
    }
}
