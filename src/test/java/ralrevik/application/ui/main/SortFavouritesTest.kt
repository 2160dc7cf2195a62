/*
 * Opens MainActivity on the instant tab with no favourite coins stored. It taps the toolbar's sort
 * icon and picks "Favourites" from the popup. It then checks four things: the stored sort choice,
 * that the popup closed, the sort label, and the warning shown in the content view.
 */
package ralrevik.application.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

/** The quick trade toolbar's sort: choosing Favourites with no favourite coin warns the user. */
@RunWith(RobolectricTestRunner::class)
class SortFavouritesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun favouritesWithoutFavouriteCoinsWarns() {
        PreferenceStore.putBoolean("COINS", true)
        // Removes any stored favourites. commit() writes synchronously, so the removal is done
        // before launch.
        PreferenceStore.prefs.edit().remove("pref_fav_coins").commit()
        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
        ).use { scenario ->
            scenario.onActivity { main ->
                shadowOf(Looper.getMainLooper()).idle()
                main.homeBinding.layoutToolbar.imgSort.performClick()
                // The last popup window shown in the app. Its content must be a LinearLayout whose
                // children are all TextViews, or the casts fail.
                val popup = shadowOf(main.application).latestPopupWindow
                val list = popup.contentView as LinearLayout
                val favourites = (0 until list.childCount).map { list.getChildAt(it) as TextView }
                    .first { it.text == "Favourites" }
                favourites.performClick()
                shadowOf(Looper.getMainLooper()).idle()

                // Picking Favourites stores 3 as the sorting choice.
                assertEquals(3, PreferenceStore.getInt("prefCoinsSortingChoice"))
                assertFalse(popup.isShowing)
                assertEquals("Favourites", main.homeBinding.layoutToolbar.tvSortLabel.text)
                val content = main.findViewById<ViewGroup>(android.R.id.content)
                // The warning may sit anywhere under the content view, so every text in the tree
                // is collected.
                assertTrue(texts(content).any { it.contains("No Coins Added As Favourites") })
            }
        }
    }

    /**
     * The TextView branch comes first, so TextView subclasses count as text rather than being
     * walked.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
