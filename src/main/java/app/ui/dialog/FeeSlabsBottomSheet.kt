/*
 * Presents the initial fee slabs from CoinManager's fees config as a vertical list in a bottom
 * sheet, with the fee currency bound into the layout. The data is read once per onCreateView, so
 * config changes appear only when the view is created again.
 */
package app.ui.dialog

import app.databinding.FragmentFeeSlabsBottomSheetBinding
import app.ui.adapter.FeeSlabsAdapter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager

class FeeSlabsBottomSheet() : BottomSheetDialogFragment() {
    var binding: FragmentFeeSlabsBottomSheetBinding? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogSquareCorners

    /**
     * The style is passed here as well as returned from getTheme, because this override builds the
     * dialog itself instead of leaving it to the superclass.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogSquareCorners)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fee_slabs_bottom_sheet, container, false, null)
        val feeSlabs = CoinManager.getInstance().getFeesConfig().getInitialFeesSlabs()
        val adapter = FeeSlabsAdapter(feeSlabs)
        val slab = CoinManager.getInstance().getFeeCurrency()
        binding?.setCurrency(slab)
        binding?.rvFeeSlabs?.layoutManager = LinearLayoutManager(context)
        // The adapter is attached only while the fragment has a context; without one the list
        // stays empty but the view is still returned.
        context?.let { binding?.rvFeeSlabs?.adapter = adapter }
        return binding?.root
    }
}
