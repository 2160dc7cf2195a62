// Stand-in for the KYC vendor SDK's country picker screen (a step of the SDK's flow; not rebuilt
// here): only the members the app calls.
package co.belrabex.hyperkyc.ui

import android.view.View
import androidx.fragment.app.Fragment
import co.belrabex.hyperkyc.databinding.HkFragmentCountryPickerBinding

class CountryPickerFragment : Fragment() {
    /** The country chosen on the picker, if any. */
    var selectedCountry: String? = null

    companion object {
        /**
         * The picker's action button: the picker's field gives up focus and the step is left, back
         * to the step before, with the country chosen (if any) kept on the fragment.
         */
        @JvmStatic
        fun onPickerActionClick(binding: HkFragmentCountryPickerBinding, fragment: CountryPickerFragment, view: View) {
            binding.root.clearFocus()
            view.isEnabled = false
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }

        /** The picker's second button: the step is left without a country. */
        @JvmStatic
        fun onPickerSecondaryActionClick(binding: HkFragmentCountryPickerBinding, fragment: CountryPickerFragment, view: View) {
            binding.root.clearFocus()
            fragment.selectedCountry = null
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }
    }
}
