package ralrevik.application.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.ui.base.BaseActivity
import prefs.PreferenceStore
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity

/**
 * Picks the user's country after the walk-through: the countries of the app's list; the chosen
 * one's codes are saved ("prefCountryThreeLaterCode", "prefCountryTwoLaterCode", "prefCountryISDCode")
 * and the sign-in (mobile number) starts, with the intent's deep link passed on.
 */
class CountrySelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val countries = CountryManager.getInstance().loadCountriesFromAssets()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it.countryName} (+${it.countryISDCode})" })
        list.setOnItemClickListener { _, _, position, _ ->
            val country = countries[position]
            PreferenceStore.putString("prefCountryThreeLaterCode", country.countryCode3digit)
            PreferenceStore.putString("prefCountryTwoLaterCode", country.countryCode2digit)
            PreferenceStore.putString("prefCountryISDCode", country.countryISDCode.toString())
            val next = Intent(intent).setClass(this, VerifyMobileActivity::class.java)
            startActivity(next)
            finish()
        }
        setContentView(list)
    }
}
