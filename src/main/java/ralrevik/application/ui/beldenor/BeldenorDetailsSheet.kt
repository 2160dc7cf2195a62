/*
 * Shows a bottom sheet whose content layout is filled from a BeldenorScreenTwoDM argument, or an
 * empty layout when none is passed, and then swaps among the idle, details and second-screen
 * layouts. States arrive in two ways: setState stores one in `state` and renders it, while the
 * fragment-scoped view model's event LiveData renders posted states without storing them. Dismiss
 * and close states dismiss the sheet. Close also tells a BeldenorActivity host to show its
 * not-initiated state.
 */
package ralrevik.application.ui.beldenor

import Cj.w_2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.TaxnodeDetailsBinding
import ralrevik.application.ui.beldenor.models.BeldenorScreenTwoDM

/**
 * Bottom sheet that fills its content from the "BELDENOR_SCREEN_DETAIL" argument, then switches
 * among the idle, details and second-screen layouts according to the state given to setState or
 * posted by the view model.
 */
class BeldenorDetailsSheet : BottomSheetDialogFragment() {

  companion object {

    const val INITIAL = 0
  }

  private val viewModel: BeldenorViewModel by viewModels()
  /**
   * Assigned only in onCreateView, so calling setState or renderState before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mBinding: TaxnodeDetailsBinding
  /**
   * Only setState writes this field. States posted through the view model therefore never change
   * what onCancel or a later renderState sees, and null renders nothing.
   */
  private var state: BeldenorViewModel.BeldenorUiState? = null

  override fun getTheme(): Int {
    // bottom sheet theme style
    return 2132017613
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // sheet animation style
    dialog!!.window?.attributes?.windowAnimations = 2132017462
  }

  /**
   * Cancelling by back press or outside tap resets the host screen: connected after details,
   * not-initiated after close. Other states leave it unchanged, and hosts other than
   * BeldenorActivity are ignored.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    when {
      state == BeldenorViewModel.BeldenorUiState.DetailsState -> {
        if(requireActivity() is BeldenorActivity) {
          (requireActivity() as BeldenorActivity).showConnectedState()
        }
      }
      state == BeldenorViewModel.BeldenorUiState.CloseState -> {
        if(requireActivity() is BeldenorActivity) {
          (requireActivity() as BeldenorActivity).showNotInitiatedState()
        }
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    BottomSheetDialog(requireContext(), theme)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
     // Expects the dialog from onCreateDialog to exist before the view is built. Every time it is
     // shown, the sheet is forced to the expanded state instead of opening collapsed or half-open.
     dialog!!.apply {
    setOnShowListener {
      (it as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        ?.let { sheetLayout ->
          BottomSheetBehavior.from(sheetLayout).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
          }
        }
    }
  }

    // beldenor details layout
    mBinding = DataBindingUtil.inflate(inflater, 2131558621, container, false)

    try {
      // The let block always returns the non-null value, so the run branch runs only when the
      // arguments or the "BELDENOR_SCREEN_DETAIL" entry are missing.
      arguments?.getParcelable<BeldenorScreenTwoDM>("BELDENOR_SCREEN_DETAIL")
        ?.let { value: BeldenorScreenTwoDM? ->
          value?.apply {
            mBinding.headerText.text = header
            mBinding.titleText.text = title
            mBinding.descText.text = desc
            // The three doc lines take items 0, 1 and the last one. With 3 docs that gives items
            // 0, 1 and 2; with 5 it gives 0, 1 and 4. A null list, or a list with fewer than two
            // items, throws here and leaves the fields after this point unset.
            mBinding.firstDocText.text = docList!!.first().name
            mBinding.secondDocText.text = docList!![1].name
            mBinding.lastDocText.text = docList!!.last().name
            mBinding.noteText.text = "Note: $note"
            mBinding.importantText.text = important
            mBinding.proceedButton.setOnClickListener { dismissAllowingStateLoss() }
          }

        } ?: run {
          mBinding.contentLayout.visibility = View.GONE
          mBinding.emptyLayout.visibility = View.VISIBLE
          mBinding.emptyButton.setOnClickListener { dismissAllowingStateLoss() }
        }

    } catch (ex: Exception) {
      // Any failure while filling the fields goes to w_2.k with the class name and
      // "getBundleValues", and the view is still returned.
      w_2.k(ex, BeldenorDetailsSheet::class.java.simpleName, "getBundleValues")
    }

    // This observes with the fragment itself as lifecycle owner, not the view's owner, and null
    // events are dropped. Each branch repeats the matching renderState branch.
    viewModel.getToastState().observe(this@BeldenorDetailsSheet)
    {
      it.takeIf { uiState -> uiState != null }
        ?.apply {

          when (this) {

            BeldenorViewModel.BeldenorUiState.IdleState -> {
              mBinding.idleLayout.visibility = View.VISIBLE
              mBinding.secondScreenLayout.visibility = View.GONE
              mBinding.detailsLayout.visibility = View.GONE
              mBinding.contentLayout.visibility = View.GONE
              mBinding.emptyLayout.visibility =View.GONE
            }

            BeldenorViewModel.BeldenorUiState.DetailsState -> {
              mBinding.idleLayout.visibility = View.GONE
              mBinding.secondScreenLayout.visibility = View.GONE
              mBinding.detailsLayout.visibility = View.VISIBLE
              mBinding.contentLayout.visibility = View.GONE
              mBinding.emptyLayout.visibility =View.GONE
              // The click listener is set again on each render, replacing the earlier one.
              mBinding.detailsButton.setOnClickListener{dismissAllowingStateLoss()}
            }

            BeldenorViewModel.BeldenorUiState.SecondScreenState -> {
              mBinding.idleLayout.visibility = View.GONE
              mBinding.secondScreenLayout.visibility = View.VISIBLE
              mBinding.detailsLayout.visibility = View.GONE
              mBinding.contentLayout.visibility = View.GONE
              mBinding.emptyLayout.visibility =View.GONE
              mBinding.secondScreenButton.setOnClickListener{dismissAllowingStateLoss()}
            }

            BeldenorViewModel.BeldenorUiState.DismissState -> {
              dismissAllowingStateLoss()
            }

            BeldenorViewModel.BeldenorUiState.CloseState -> {
              dismissAllowingStateLoss()
              if(requireActivity() is BeldenorActivity) {
                (requireActivity() as BeldenorActivity).showNotInitiatedState()
              }
            }
          }
        }
    }
    // On the first view creation `state` is still null, because an earlier setState would have
    // failed on mBinding. This only re-applies a state stored for a previous view of this
    // fragment.
    renderState()
    return mBinding.root
  }

  fun setState(state: BeldenorViewModel.BeldenorUiState) {
    // The binding root must already be attached to a parent, since a null parent fails the cast.
    // The transition animates the visibility changes made by renderState.
    TransitionManager.beginDelayedTransition(mBinding.root.parent as ViewGroup)
    this.state = state
    renderState()
  }

  /**
   * Each visible state shows exactly one of the idle, details and second-screen layouts and hides
   * the content and empty layouts, so the argument-filled content disappears.
   */
  fun renderState(){
    when (state){
        BeldenorViewModel.BeldenorUiState.IdleState -> {
          mBinding.idleLayout.visibility = View.VISIBLE
          mBinding.secondScreenLayout.visibility = View.GONE
          mBinding.detailsLayout.visibility = View.GONE
          mBinding.contentLayout.visibility = View.GONE
          mBinding.emptyLayout.visibility =View.GONE
        }

        BeldenorViewModel.BeldenorUiState.DetailsState -> {
          mBinding.idleLayout.visibility = View.GONE
          mBinding.secondScreenLayout.visibility = View.GONE
          mBinding.detailsLayout.visibility = View.VISIBLE
          mBinding.contentLayout.visibility = View.GONE
          mBinding.emptyLayout.visibility =View.GONE
          mBinding.detailsButton.setOnClickListener{dismissAllowingStateLoss()}
        }

        BeldenorViewModel.BeldenorUiState.SecondScreenState -> {
          mBinding.idleLayout.visibility = View.GONE
          mBinding.secondScreenLayout.visibility = View.VISIBLE
          mBinding.detailsLayout.visibility = View.GONE
          mBinding.contentLayout.visibility = View.GONE
          mBinding.emptyLayout.visibility =View.GONE
          mBinding.secondScreenButton.setOnClickListener{dismissAllowingStateLoss()}
        }

        BeldenorViewModel.BeldenorUiState.DismissState -> {
          dismissAllowingStateLoss()
        }

        BeldenorViewModel.BeldenorUiState.CloseState -> {
          dismissAllowingStateLoss()
          if(requireActivity() is BeldenorActivity) {
            (requireActivity() as BeldenorActivity).showNotInitiatedState()
          }
        }

        // A null state leaves the content or empty layout as onCreateView set it.
        null -> {}
    }
  }
}
