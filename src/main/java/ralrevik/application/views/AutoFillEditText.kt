/*
 * Text input field that, when the system autofills it, removes every "+"-prefixed dialling code
 * from the countries in CountryManager's stored list, then hands the trimmed text to the normal
 * autofill handling.
 */
package ralrevik.application.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import com.google.android.material.textfield.TextInputEditText
import ralrevik.application.data.managers.CountryManager

class AutoFillEditText : TextInputEditText {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Strips known country dialling codes from the autofilled text
    @TargetApi(Build.VERSION_CODES.O)
    override fun autofill(value: AutofillValue) {
        // Example: with a stored code of 44, an autofilled "+44 123" becomes " 123". Each code is
        // checked in list order, and all of its occurrences are removed.
        var autofilledValue = value.textValue.toString()
        if (CountryManager.getInstance().getCountryListFromPrefs() != null) {
            for (item in CountryManager.getInstance().getCountryListFromPrefs().getCountryDetails()) {
                val mIsdCode = "+" + item.getmISDCode()
                if (autofilledValue.contains(mIsdCode)) {
                    autofilledValue = autofilledValue.replace(mIsdCode, "")
                }
            }
        }
        super.autofill(AutofillValue.forText(autofilledValue))
    }
}
