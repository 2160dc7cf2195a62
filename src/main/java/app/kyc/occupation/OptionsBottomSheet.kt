/*
 * Bottom sheet offering a corporate choice and a studies choice. Tapping either one reports a
 * number to the optional ButtonClickListener and then closes the sheet. The layout is inflated in
 * onCreateView, click handlers are attached in onActivityCreated, and onCreateDialog sets the
 * sheet background when the dialog is shown.
 */
package app.kyc.occupation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.ExpandBottomsheetLayoutBinding
import listeners.ButtonClickListener
import ralrevik.application.R

class OptionsBottomSheet(private val listener: ButtonClickListener? = null) : BottomSheetDialogFragment(), View.OnClickListener {
    private var binding: ExpandBottomsheetLayoutBinding? = null
    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.expand_bottomsheet_layout, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.tvCorporate?.setOnClickListener(this)
        binding?.tvStudies?.setOnClickListener(this)
    }

    /**
     * tvCorporate reports 1 and tvStudies reports 2. With no listener, the sheet still closes
     * without reporting anything. Clicks from any other view id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCorporate -> {
                listener?.onButtonClick(1)
                dismiss()
            }

            R.id.tvStudies -> {
                listener?.onButtonClick(2)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener {
            // The show listener runs after onCreateView, so view is already inflated here. Its
            // parent, the dialog's container, gets the background.
            val view = view?.parent as View?
            view?.setBackgroundResource(R.drawable.bottom_sheet_bg)
        }
        return bottomSheetDialog
    }
}
