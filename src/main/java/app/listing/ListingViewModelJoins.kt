package app.listing

import app.coin.ZInstantCoinEntity
import app.jalterel.repo.QtRepository
import kotlinx.coroutines.flow.Flow

/** The quote currencies the listing can show, as the coin database holds them. */
val QtRepository.subscriptionState: Flow<List<String>>
    get() = observeQuoteCurrencies()

/** The coins quoted in [quote], from the coin database, on each change. */
fun QtRepository.getCoinDetails(quote: String): Flow<List<ZInstantCoinEntity>> =
    observeCoinsByQuoteCurrency(quote)
