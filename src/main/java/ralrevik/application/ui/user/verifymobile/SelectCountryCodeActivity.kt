/*
 * Shows a searchable list of countries and returns the one the user taps to the caller as the
 * activity result. The caller passes an int extra "from", which onCreate stores. onPostCreate then
 * fills the list from one of two JSON lists kept in preferences, or from the country manager's
 * list, keeping only countries that allow registration. Search text goes to the adapter's filter,
 * and onItemClick maps the tapped row back to an adapter item, returns it with RESULT_OK and
 * finishes.
 */
package ralrevik.application.ui.user.verifymobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import bindings.SelectCountryCodeBinding
import ralrevik.application.R
import ralrevik.application.data.local.database.model.Country
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.NationalityCountryListType
import ralrevik.application.data.managers.ResidencyCountryListType
import ralrevik.application.data.remote.apimanager.CountryListType
import adapters.CountryCodeAdapter
import app.ui.base.BaseActivity
import prefs.PreferenceStore

class SelectCountryCodeActivity : BaseActivity(), TextWatcher, View.OnClickListener {

    /**
     * Starts at 1, but onCreate overwrites it from the "from" extra before onPostCreate compares
     * it with the CountryListType values.
     */
    private var listType = 1
    private var adapter: CountryCodeAdapter? = null
    private var binding: SelectCountryCodeBinding? = null
    private var countries: ArrayList<Country>? = null

    override fun afterTextChanged(s: Editable) {
        //no op
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //no op
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backButton -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.select_country_code)
        // Throws if the activity is started without any extras, and a bundle without the "from"
        // key gives 0, which falls into the last branch of onPostCreate.
        listType = intent.extras!!.getInt("from")
    }

    fun onItemClick(view: View) {
        if(view.id == R.id.llCountryInfoWrapper){
            var countryDetails: Country? = null
            // The RecyclerView returns NO_POSITION for a view that is not bound to an item, for
            // example during a layout pass, so such taps are ignored.
            val position = binding?.countryList?.getChildAdapterPosition(view)
            if(position != null && position != RecyclerView.NO_POSITION){
                countryDetails = adapter?.items?.get(position)
                val output = Intent()
                // VerifyMobileActivity.onActivityResult reads the country back under this same
                // "Country" key.
                output.putExtra("Country", countryDetails)
                setResult(Activity.RESULT_OK, output)
                finish()
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        binding?.backButton?.setOnClickListener(this)
        binding?.countryList?.setHasFixedSize(true)
        countries = ArrayList()
        // The Nationality and Residency lists are JSON strings in preferences, parsed by Gson with
        // the matching type token. Any other value, such as All, uses the manager's list instead.
        if (listType == CountryListType.Nationality.value) {
            countries?.addAll(
                Gson().fromJson<ArrayList<Country>>(
                    PreferenceStore.getString("prefCountryDetailsNationality"),
                    NationalityCountryListType().type
                )
            )
        } else if (listType == CountryListType.Residency.value) {
            countries?.addAll(
                Gson().fromJson<ArrayList<Country>>(
                    PreferenceStore.getString("prefCountryDetailsResidency"),
                    ResidencyCountryListType().type
                )
            )
        } else {
            // Only countries with isAllowsRegistration are kept, and a null list or null details
            // leaves the list empty.
            val countryListRef = CountryManager.getInstance().countryListFromPrefs
            countryListRef?.countryDetails?.forEach {
            if (it.isAllowsRegistration) {
                countries?.add(it)
            }
        }
        }
        binding?.searchInput?.addTextChangedListener(this)
        binding?.countryList?.layoutManager = LinearLayoutManager(this)
        // The adapter is built once around the same countries list, so the filter always works on
        // the list loaded here.
        if (adapter == null) {
            adapter = CountryCodeAdapter(this, countries)
            binding?.countryList?.adapter = adapter
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Each change sends the full current text to the adapter's filter, which is why the other
        // two TextWatcher callbacks are left empty.
        adapter!!.filter.filter(s);
    }
}
