package ralrevik.application.ui.user.account

import android.view.View
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.models.country.CountryDetail
import store.CountryConfigStore

// Joins of the rewards web view (BraveRewardsActivity) to the names it reads: CountryManager's store
// field is null until first built, so the store it reads is the one CountryManager builds on use;
// a view's isFitsSystemWindows is its fitsSystemWindows.

/** The country in use, from the store CountryManager keeps (an empty one without a configuration). */
val CountryConfigStore?.currentCountry: CountryDetail
    get() = (this ?: CountryManager.getInstance().getCountryConfigStore()).country ?: CountryDetail()

/** The country's dialling code, from the store CountryManager keeps (built when still missing). */
val CountryConfigStore?.dialingCode: String
    get() = (this ?: CountryManager.getInstance().getCountryConfigStore()).dialCode

/** Whether the view's padding makes room for the system bars. */
var View.isFitsSystemWindows: Boolean
    get() = fitsSystemWindows
    set(value) {
        fitsSystemWindows = value
    }
