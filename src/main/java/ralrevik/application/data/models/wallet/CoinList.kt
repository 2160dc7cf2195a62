package ralrevik.application.data.models.wallet

/** The wallet's coin list as the server sends it. */
data class CoinList(val coinArrayList: ArrayList<Coin> = ArrayList())
