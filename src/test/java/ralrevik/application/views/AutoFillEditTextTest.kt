package ralrevik.application.views

import android.view.autofill.AutofillValue
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore

/**
 * The mobile number field that autofill fills: the dialling codes of the saved country list are
 * stripped from the filled number; with no list saved the number stays as filled.
 */
@RunWith(RobolectricTestRunner::class)
class AutoFillEditTextTest {

    @Test
    fun autofillDropsTheSavedCountriesDiallingCodes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val field = AutoFillEditText(activity, Robolectric.buildAttributeSet().build())

        PreferenceStore.remove("prefCountryDetails")
        field.autofill(AutofillValue.forText("+91 98765 43210"))
        assertEquals("+91 98765 43210", field.text.toString())

        PreferenceStore.putString(
            "prefCountryDetails",
            """{"countryDetails":[
              {"CountryName":"India","CountryISDCode":"91","CountryCode3digit":"IND","AllowsRegistration":true},
              {"CountryName":"Malta","CountryISDCode":"356","CountryCode3digit":"MLT","AllowsRegistration":true}]}""",
        )
        field.autofill(AutofillValue.forText("+91 98765 43210"))
        assertEquals(" 98765 43210", field.text.toString())
        field.autofill(AutofillValue.forText("+44 7700 900123"))
        assertEquals("+44 7700 900123", field.text.toString())
    }
}
