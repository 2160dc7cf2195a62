package ralrevik.application.data.local.database.model

/** One country of the country picker: its name, dialling code and ISO codes (from countyList.json or the server). */
class CountryModel {
    var countryName: String? = null
    var countryISDCode: Int = 0
    var countryCode3digit: String? = null
    var countryCode2digit: String? = null
}
