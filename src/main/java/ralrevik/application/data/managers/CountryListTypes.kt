package ralrevik.application.data.managers

import com.google.gson.reflect.TypeToken
import ralrevik.application.data.local.database.model.Country

/** The Gson type of the nationality country list ("prefCountryDetailsNationality"). */
class NationalityCountryListType : TypeToken<ArrayList<Country>>()

/** The Gson type of the residency country list ("prefCountryDetailsResidency"). */
class ResidencyCountryListType : TypeToken<ArrayList<Country>>()
