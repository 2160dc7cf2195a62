package stream

import app.coin.ZInstantCoinEntity
import app.dralaro.DralaRoRepositoryImpl
import io.reactivex.rxjava3.core.Observable
import prefs.PreferenceStore
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.models.InstantTrendingCoin
import subscription.SubscriptionRequestFactory.SubscriptionRequest

/**
 * One screen's subscription to the quick trade price feed: each "TrendingCoins" message of the
 * requested channel is stored in the coin database (the InstantCoin rows of its quote currency,
 * joined with the quick trade pairs) and then emitted.
 */
class StreamSubscriber {

    /** The trending coins of [request]'s channel, one list per message, while subscribed. */
    fun subscribeToStream(request: SubscriptionRequest): Observable<List<InstantTrendingCoin>> =
        Observable.create { emitter ->
            val handler: (com.google.gson.JsonObject) -> Unit = handler@{ message ->
                if (message.get("event")?.asString != "TrendingCoins") return@handler
                val coins = InstantTrendingCoin.fromListOfObjects(
                    com.google.gson.Gson().fromJson(message.get("data"), ArrayList::class.java) ?: ArrayList<Any>()
                )
                store(request.quoteCurrency, coins)
                if (!emitter.isDisposed) emitter.onNext(coins)
            }
            StreamManager.getInstance().subscribe(request.channel, handler)
            emitter.setCancellable { StreamManager.getInstance().unsubscribe(request.channel, handler) }
        }

    /** Writes [coins] of [quoteCurrency] into the coin database. */
    private fun store(quoteCurrency: String, coins: List<InstantTrendingCoin>) {
        val app = PreferenceStore.currentApplication() ?: return
        DralaRoRepositoryImpl.getInstance(app).updateCoins(quoteCurrency, entities(quoteCurrency, coins))
    }

    companion object {
        /** The coin rows of [coins] of [quoteCurrency]: their figures joined with the quick trade pairs. */
        @JvmStatic
        fun entities(quoteCurrency: String, coins: List<InstantTrendingCoin>): List<ZInstantCoinEntity> {
            val pairs = TradeManager.getInstance().instantTradePairs.filter { it.quoteCurrency == quoteCurrency }
            val rows = coins.mapNotNull { coin ->
                val pair = pairs.firstOrNull { it.tradeCurrency == coin.currencyCode } ?: return@mapNotNull null
                ZInstantCoinEntity(
                    pair.pairId.toLong(), pair.tradePairName, pair.tradeCurrency, pair.quoteCurrency, pair.currencyName,
                    pair.isCryptoToCrypto, pair.isOTCTradeEnabled, pair.iconSelectorNormal,
                    pair.denominationCurrencyDisplayDecimalPlaces, pair.tradeCurrencyDisplayDecimalPlaces,
                    pair.minimumTradeAmount?.toDouble() ?: 0.0, pair.maximumTradeAmount?.toDouble() ?: 0.0,
                    pair.minSellQuantity?.toDouble() ?: 0.0, coin.rate, coin.rate, coin.isNew, coin.percentDiff,
                    coin.volume, coin.tradeValue, coin.rate / (1 + coin.percentDiff / 100), coin.sequence,
                    false, 0.0, 0.0,
                )
            }
            return rows
        }
    }
}
