/*
 * Bottom sheet that lists KYC countries or documents. onCreate reads the "list" argument and
 * stores the result of F_2.b0 on it. onActivityCreated then sets up the RecyclerView with a
 * CountryKycAdapter over that list, and onCreateDialog applies the sheet background once the
 * dialog is shown. The order matters: onCreate runs before onActivityCreated, so the list is
 * already set when the adapter is built.
 */
package app.kyc.occupation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentCountryListBinding
import decoration.VerticalSpaceItemDecoration
import gj.F_2
import ralrevik.application.R
import ralrevik.application.data.models.country.CountryKYC

class CountryListBottomSheet(private val listener: CountrySelectionListener? = null) : BottomSheetDialogFragment() {
    private var binding: FragmentCountryListBinding? = null
    private var adapter: CountryKycAdapter? = null
    private var countries: ArrayList<CountryKYC>? = null

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.height
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_country_list, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the "list" key are missing, countries stays null and the adapter
        // shows no rows.
        val list = arguments?.getParcelableArrayList<CountryKYC>("list")
        countries = list?.let { F_2.b0(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener {
            // The background goes on the parent of the fragment's root view, the container that
            // the dialog places it in, rather than on the root itself.
            val view = view?.parent as View?
            view?.setBackgroundResource(R.drawable.bottom_sheet_bg)
        }
        return bottomSheetDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.rvCountryList?.layoutManager = LinearLayoutManager(context)
        binding?.rvCountryList?.setHasFixedSize(true)
        val verticalSpaceHeight = resources.getDimensionPixelSize(R.dimen._10sdp)
        binding?.rvCountryList?.addItemDecoration(VerticalSpaceItemDecoration(verticalSpaceHeight))
        binding?.rvCountryList?.layoutManager = LinearLayoutManager(activity)
        // The adapter is built only once for each fragment instance. It receives this sheet so
        // that every row can bind it as its bottom-sheet variable.
        if (adapter == null) {
            adapter = CountryKycAdapter(this, countries)
            binding?.rvCountryList?.adapter = adapter
        }
    }
}
