package ralrevik.application.data.local.database.model

/** The country list as stored (JSON under "prefCountryDetails"). */
class CountryListModel {
    var countryDetails: MutableList<Country> = ArrayList()
}
