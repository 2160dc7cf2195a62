package subscription

import ralrevik.application.data.managers.CurrencyManager

/**
 * Builds the price-feed subscriptions of the quick trade list: the trending channel of a quote
 * currency, `qt/trending/<home fiat>/<quote>/data` (the fiat is the user's home currency).
 */
class SubscriptionRequestFactory private constructor() {

    /** One channel of the price feed. */
    data class SubscriptionRequest(val channel: String, val quoteCurrency: String)

    /** The trending channel of [quoteCurrency] (the home currency when null). */
    fun createRequest(quoteCurrency: String?): SubscriptionRequest {
        val fiat = CurrencyManager.getInstance().defaultCurrency.code
        val quote = quoteCurrency ?: fiat
        return SubscriptionRequest("qt/trending/${fiat.lowercase()}/${quote.lowercase()}/data", quote)
    }

    companion object {
        private val instance = SubscriptionRequestFactory()

        @JvmStatic
        fun getInstance(): SubscriptionRequestFactory = instance
    }
}
