package ralrevik.application.ui.webview

import androidx.appcompat.app.ActionBar
import app.ui.dialog.InfoDialog
import ralrevik.application.data.managers.CountryManager
import store.CountryConfigStore

// Joins of the bank web view (DraroTiaActivity) to the names it reads: CountryManager's store
// field is null until first built, so the store it reads is the one CountryManager builds on use;
// InfoDialog's button text is its positiveText; the shrunk ActionBar member m is
// setDisplayHomeAsUpEnabled.

/** The country's dialling code, from the store CountryManager keeps (built when still missing). */
val CountryConfigStore?.dialCode: String
    get() = (this ?: CountryManager.getInstance().getCountryConfigStore()).dialCode

/** The country's two-letter code, from the store CountryManager keeps (built when still missing). */
val CountryConfigStore?.countryCode: String
    get() = (this ?: CountryManager.getInstance().getCountryConfigStore()).countryCode

/** The text of the dialog's button. */
var InfoDialog.positiveText: String?
    get() = buttonText
    set(value) {
        buttonText = value
    }

/** Shows or hides the bar's up (back) arrow. */
fun ActionBar.m(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)
