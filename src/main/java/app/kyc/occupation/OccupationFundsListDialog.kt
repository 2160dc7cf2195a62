package app.kyc.occupation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R
import ralrevik.application.data.managers.CountryManager

/**
 * The option sheet of the KYC declaration: argument "type" 1 lists the country's occupations, 2
 * its sources of funds (from the country configuration); a tapped row goes to [listener] and the
 * sheet closes. A sheet that the system recreates has no listener: a tap only closes it.
 */
class OccupationFundsListDialog(private val listener: OnOccupationFundsListener? = null) : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val config = CountryManager.getInstance().getCountryConfig().data
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        fun row(label: String?, onPick: () -> Unit) = list.addView(TextView(context).apply {
            text = label
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                onPick()
                dismiss()
            }
        })
        if (arguments?.getInt("type") == 1) {
            config?.occupationOptionsList?.forEach { option -> row(option.occupation) { listener?.onOccupationSelected(option) } }
        } else {
            config?.fundsSourcesList?.forEach { source -> row(source.fundsDescription) { listener?.onFundsSourceSelected(source) } }
        }
        return ScrollView(context).apply {
            setBackgroundResource(R.drawable.bottom_sheet_bg)
            addView(list)
        }
    }
}
