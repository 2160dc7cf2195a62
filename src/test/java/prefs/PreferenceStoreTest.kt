package prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.data.managers.CoinManager

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    @Test
    fun settingsReadBackWhatWasStored() {
        PreferenceStore.putString("prefUserNumber", "5550100")
        PreferenceStore.putInt(3, "prefCoinsSortingChoice")
        PreferenceStore.putLong(42L, "prefTransactionFees")
        PreferenceStore.putBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES", true)
        assertEquals("5550100", PreferenceStore.getString("prefUserNumber"))
        assertEquals(3, PreferenceStore.getInt("prefCoinsSortingChoice"))
        assertEquals(42L, PreferenceStore.getLong("prefTransactionFees"))
        assertTrue(PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES"))
        assertEquals("", PreferenceStore.getString("missing"))
        assertEquals("no", PreferenceStore.getString("viewfeesclicked", "no"))

        PreferenceStore.editor.putStringSet("pref_fav_coins", setOf("BTC")).apply()
        assertTrue(CoinManager.isFavourite("BTC"))
        assertFalse(CoinManager.isFavourite("ETH"))
    }

    @Test
    fun aNewApplicationStartsEmpty() {
        assertFalse(PreferenceStore.contains("prefUserNumber"))
        assertFalse(CoinManager.isFavourite("BTC"))
    }
}
