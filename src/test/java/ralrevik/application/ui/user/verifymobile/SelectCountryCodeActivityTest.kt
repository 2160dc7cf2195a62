/*
 * Checks the country picker against a country list saved in preferences before launch. Of three
 * saved countries one disallows registration, so two rows are listed. Typing a search term leaves
 * one row, and clicking it finishes the picker with RESULT_OK and the chosen Country as its
 * result. All view work happens in one onActivity block, with explicit layout so the rows exist as
 * child views.
 */
package ralrevik.application.ui.user.verifymobile

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.local.database.model.Country
import ralrevik.application.data.remote.apimanager.CountryListType

/**
 * Picking the country code of the mobile number: only countries that allow registration are
 * listed, the search narrows them, and the tapped one goes back to the mobile number screen.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCountryCodeActivityTest {

    @Test
    fun searchAndPickACountry() {
        // Written before launch so the picker reads these entries; Indonesia has
        // AllowsRegistration false.
        PreferenceStore.putString(
            "prefCountryDetails",
            """{"countryDetails":[
              {"CountryName":"India","CountryISDCode":"91","CountryCode3digit":"IND","AllowsRegistration":true},
              {"CountryName":"Indonesia","CountryISDCode":"62","CountryCode3digit":"IDN","AllowsRegistration":false},
              {"CountryName":"Malta","CountryISDCode":"356","CountryCode3digit":"MLT","AllowsRegistration":true}]}""",
        )
        val open = Intent(ApplicationProvider.getApplicationContext(), SelectCountryCodeActivity::class.java)
            .putExtra("from", CountryListType.All.value)
        ActivityScenario.launchActivityForResult<SelectCountryCodeActivity>(open).use { scenario ->
            scenario.onActivity { screen ->
                val list = screen.findViewById<RecyclerView>(R.id.countryList)
                // A RecyclerView creates its row views only during layout, so the list is measured
                // and laid out at 1080 by 1920 before rows are counted or clicked.
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                // Three saved countries minus the one that disallows registration leaves 2 rows.
                assertEquals(2, list.adapter!!.itemCount)
                // ind matches both India and Indonesia by name; the expected count of 1 shows that
                // Indonesia stays excluded after filtering.
                screen.findViewById<EditText>(R.id.searchInput).setText("ind")
                // The looper is run so that any queued filtering is applied before the count is
                // read.
                shadowOf(android.os.Looper.getMainLooper()).idle()
                assertEquals(1, list.adapter!!.itemCount)
                // Laid out again, so that the filtered row is child 0 when it is clicked.
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                list.getChildAt(0).performClick()
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The pick comes back as a serializable extra under Country; its three-letter and
            // dialling codes must be India's.
            val picked = scenario.result.resultData.getSerializableExtra("Country") as Country
            assertEquals("IND", picked.getmThreeLetterIsoCode())
            assertEquals("91", picked.getmISDCode())
        }
    }
}
