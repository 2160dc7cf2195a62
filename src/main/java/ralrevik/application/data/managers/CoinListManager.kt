package ralrevik.application.data.managers

import ralrevik.application.data.models.wallet.CoinList
import ralrevik.application.data.remote.apimanager.InstantTradeApi

/**
 * The coin list as the quick trade screens read it (off the main thread): [CoinManager]'s list,
 * loaded from the server first when it is missing (InstantTradeApi; MessageType.CoinListResponse
 * is posted then).
 */
class CoinListManager private constructor() {

    /** The coin list, loaded first when missing; null when the server could not give it. */
    val coinListResponse: CoinList?
        get() = InstantTradeApi.coinListNow()

    companion object {
        private val instance = CoinListManager()

        @JvmStatic
        fun getInstance(): CoinListManager = instance
    }
}
