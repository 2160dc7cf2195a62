package networkmodule

import marketdata.MarketDataCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The network module's market-data definitions; [id] picks one (0: the [MarketDataCache]). */
class MarketDefinitions(private val id: Int) : (Scope, ParametersHolder) -> MarketDataCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarketDataCache = when (id) {
        0 -> MarketDataCache()
        else -> throw IllegalArgumentException("No market definition $id")
    }
}
