package ralrevik.application.data.managers

import prefs.PreferenceStore

/** The user's favourite coins: the symbols kept in the "pref_fav_coins" setting (see [CoinManager.isFavourite]). */
object FavouritesManager {
    @JvmStatic
    fun getInstance(): FavouritesManager = this

    /** The symbols the user marked as favourites. */
    fun favouriteSymbols(): Set<String> = PreferenceStore.prefs.getStringSet("pref_fav_coins", emptySet()) ?: emptySet()
}
