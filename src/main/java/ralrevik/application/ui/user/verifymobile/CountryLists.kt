package ralrevik.application.ui.user.verifymobile

import ralrevik.application.data.local.database.model.CountryListModel
import ralrevik.application.data.managers.CountryManager

/** The stored country list, read through the manager the sign-in screens hold. */
val CountryManager.countryListFromPrefs: CountryListModel?
    get() = CountryManager.getCountryListFromPrefs()
