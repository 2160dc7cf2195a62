package ralrevik.application.ui.main

/**
 * The quick-trade coin list as the main screen drives it (its sort popup and header): the coin
 * list fragment implements it and registers itself as MainActivity.coinsFragment when it is shown.
 */
interface CoinListScreen {
    /** Re-sorts the list by the stored choice ("prefCoinsSortingChoice"). */
    fun sortCoins()

    /** Applies the stored choice and filter (favourites) to the list. */
    fun applySorting()
}
