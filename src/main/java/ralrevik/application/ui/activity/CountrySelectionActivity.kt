package ralrevik.application.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.widget.ArrayAdapter
import android.widget.ListView
import app.ui.base.BaseCountryActivity
import app.ui.base.CountryConfigView
import app.ui.base.CountryConfigViewModel
import binding.AccountViewModel
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.local.database.model.CountryModel
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity

/**
 * Picks the user's country after the walk-through: the countries of the app's list; the chosen
 * one's codes are saved ("prefCountryThreeLaterCode", "prefCountryTwoLaterCode", "prefCountryISDCode"),
 * its configuration is loaded and saved (BaseCountryActivity), and then the sign-in (mobile number)
 * starts, with the intent's deep link passed on. A country the exchange does not serve stays here.
 */
class CountrySelectionActivity : BaseCountryActivity<AccountViewModel, CountrySelectionActivity.ConfigModel>() {

    /** The country configuration's model of this screen, reporting to it. */
    class ConfigModel : CountryConfigViewModel<CountryConfigView>()

    override val layoutId: Int get() = R.layout.activity_country_selection

    override fun createViewModel() = ConfigModel().also { it.setNavigator(this) }

    // The base marks the configuration saved ("isCountryConfigCalled") last, or refused; kept in a
    // field, since SharedPreferences holds its listeners weakly.
    private val configResult: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != CONFIG_CALLED) return@OnSharedPreferenceChangeListener
        PreferenceStore.prefs.unregisterOnSharedPreferenceChangeListener(configResult)
        if (PreferenceStore.getBoolean(CONFIG_CALLED)) goOn() else showToast(getString(R.string.country_not_served))
    }

    override fun setupViews() {
        val countries = CountryManager.getInstance().loadCountriesFromAssets()
        val list = findViewById<ListView>(R.id.countryList)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it.countryName} (+${it.countryISDCode})" })
        list.setOnItemClickListener { _, _, position, _ -> pick(countries[position]) }
    }

    private fun pick(country: CountryModel) {
        PreferenceStore.putString("prefCountryThreeLaterCode", country.countryCode3digit)
        PreferenceStore.putString("prefCountryTwoLaterCode", country.countryCode2digit)
        PreferenceStore.putString("prefCountryISDCode", country.countryISDCode.toString())
        PreferenceStore.remove(CONFIG_CALLED)
        PreferenceStore.prefs.registerOnSharedPreferenceChangeListener(configResult)
        fetchCountryConfig("+${country.countryISDCode}", country.countryName.orEmpty())
    }

    private fun goOn() {
        startActivity(Intent(intent).setClass(this, VerifyMobileActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        PreferenceStore.prefs.unregisterOnSharedPreferenceChangeListener(configResult)
        super.onDestroy()
    }

    private companion object {
        const val CONFIG_CALLED = "isCountryConfigCalled"
    }
}
