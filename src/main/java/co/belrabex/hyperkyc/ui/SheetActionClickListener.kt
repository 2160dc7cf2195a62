/*
 * Routes one View click to one of eight behaviours chosen by the actionId fixed at construction,
 * casting target and payload to what that branch needs. Ids 0 and 1 hand off to static handlers on
 * the country picker and the form radio. The others act inline on snackbars, a video controller,
 * list listeners or the instant-trade sort popup.
 */
package co.belrabex.hyperkyc.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import bindings.InstantSortPopupBinding
import co.belrabex.hyperkyc.data.models.WorkflowModule
import co.belrabex.hyperkyc.databinding.HkFragmentCountryPickerBinding
import co.belrabex.hyperkyc.ui.form.FormFragment
import coinlist.CoinListAdapter
import com.google.android.material.snackbar.Snackbar
import app.inapp.ImageWidget as VideoControllerHandler
import listeners.ClickListener
import bus.MessageBus
import prefs.PreferenceStore
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.utils.Utils

// Dispatches a click to the handler selected by actionId.
class SheetActionClickListener(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> CountryPickerFragment.onPickerSecondaryActionClick(payload as HkFragmentCountryPickerBinding, target as CountryPickerFragment, view)
            // Passes the section component handler from the payload to the radio's option handler.
            1 -> FormFragment.Radio.onOptionClick(
                target as FormFragment.Radio,
                payload as WorkflowModule.Properties.Section.Component.Handler,
                view
            )
            2 -> {
                val snackbar = target as Snackbar
                val action = payload as View.OnClickListener
                // The wrapped listener gets the same view and runs before the snackbar call.
                action.onClick(view)
                snackbar.b(1)
            }
            3 -> {
                val controllerHandler = target as VideoControllerHandler
                val controllerLayout = payload as FrameLayout
                // Makes the controller layout visible.
                controllerHandler.setControllerVisible(controllerLayout, true)
            }
            4 -> {
                val clickListener = target as ClickListener?
                val transaction = payload as TransactionDetail
                // A null listener ignores the tap.
                clickListener?.onItemClick(transaction)
            }
            5 -> {
                val binding = target as InstantSortPopupBinding
                val popup = payload as PopupWindow
                val sortType = InstantHomeViewModel.SortOption.New
                // Stores the New option's order under prefDralaRoSortingChoice and marks it in the
                // popup. It then posts InstantTradeSortUpdated on the default bus before closing
                // the popup.
                PreferenceStore.putInt(sortType.getOrder(), "prefDralaRoSortingChoice")
                binding.setSelectedSort(sortType)
                val event = MessageEvent(MessageType.InstantTradeSortUpdated.value)
                MessageBus.getDefault().post(event)
                popup.dismiss()
            }
            6 -> {
                val adapter = target as CoinListAdapter
                val coin = payload as Coin
                // Forwards the coin to the adapter's item listener.
                adapter.mOnItemItemClickListener.onItemClick(coin)
            }
            else -> {
                // Any unmatched actionId lands here. A given callback runs first; the snackbar is
                // then called with 3 either way.
                val defaultAction = target as Utils.ActionCallback?
                val snackbar = payload as Snackbar
                defaultAction?.onAction()
                snackbar.b(3)
            }
        }
    }
}
