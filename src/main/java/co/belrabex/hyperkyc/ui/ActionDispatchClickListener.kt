/*
 * Turns one View click into one of nine behaviours picked by the actionId fixed at construction,
 * with target and payload cast to the types that branch needs, so a wrong pairing fails as a cast
 * error only when the view is tapped. Ids 0 and 1 hand off to static handlers. The rest work
 * inline: running in-app campaign actions, reading or writing PreferenceStore, refreshing
 * MainActivity's coin list, or forwarding a model to a nullable listener.
 */
package co.belrabex.hyperkyc.ui

import alerts.AlertBanner
import android.view.View
import android.widget.PopupWindow
import bindings.MarketOptionsBinding
import co.belrabex.hyperkyc.databinding.HkFragmentCountryPickerBinding
import co.belrabex.hyperkyc.utils.PermDialogCallback
import co.belrabex.hyperkyc.utils.PermissionHandler
import coins.CoinListFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import imagepicker.BackImageHolder
import inapp.ActionLogMessage
import app.inapp.InAppViewState
import inapp.ViewStateLogMessage
import inappcore.ActionHandler
import inapp.InAppStateManager as InAppActivityTracker
import inapp.types.ActionType
import instant.home.adapter.OnCoinClickListener
import listeners.ClickListener
import ordertype.BackSheetFragment
import prefs.PreferenceStore
import ralrevik.application.data.managers.FavouritesManager
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory
import ralrevik.application.utils.SnackbarUtils

// Dispatches a click to the handler selected by actionId.
class ActionDispatchClickListener(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> CountryPickerFragment.onPickerActionClick(payload as HkFragmentCountryPickerBinding, target as CountryPickerFragment, view)
            1 -> PermissionHandler.onDialogActionClick(target as BottomSheetDialog, payload as PermDialogCallback, view)
            2 -> {
                val viewState = target as InAppViewState
                @Suppress("UNCHECKED_CAST")
                val actions = payload as List<ActionType>
                // With no tracked current activity, the actions are skipped entirely and only
                // ViewStateLogMessage(3) is logged.
                val activity = InAppActivityTracker.currentActivity()
                val sdkInstance = viewState.sdkInstance
                if (activity == null) {
                    sdkInstance.logger.log(ViewStateLogMessage(3))
                } else {
                    val actionHandler = ActionHandler(activity, sdkInstance)
                    // Each action is logged and then run through one shared ActionHandler in list
                    // order; an empty list does nothing.
                    for (action in actions) {
                        sdkInstance.logger.log(ActionLogMessage(action, 2))
                        actionHandler.onActionPerformed(viewState.campaignView, viewState.campaignPayload, action)
                    }
                }
            }
            3 -> {
                val backImagePref = target as String
                val holder = payload as BackImageHolder
                // A missing preference yields the empty default, which is still passed on to the
                // holder.
                val savedValue = PreferenceStore.getStringOrDefault(backImagePref, "")
                holder.onImageSelected(savedValue.toString())
            }
            4 -> {
                val activity = target as MainActivity
                val popup = payload as PopupWindow
                // Choice 3 is stored before the fragment, sort selection and header refresh, and
                // the popup closes after them.
                PreferenceStore.putInt(3, "prefCoinsSortingChoice")
                activity.coinListFragment?.applySorting()
                activity.updateSortSelection()
                activity.refreshCoinHeader()
                popup.dismiss()
                // The value is read back rather than assumed, so the favourites check only runs if
                // the store returns 3.
                val sortingChoice = PreferenceStore.getInt("prefCoinsSortingChoice")
                if (sortingChoice != null && sortingChoice == 3) {
                    // Keeps coins whose currencySymbol is in the favourites set; FavouritesManager
                    // is queried once per coin.
                    val favouriteCoins = CoinListFragment.coinList.filter { coin ->
                        FavouritesManager.getInstance().favouriteSymbols().contains(coin.currencySymbol)
                    }
                    // Only an empty result shows the warning; otherwise nothing more happens.
                    if (favouriteCoins.isEmpty()) {
                        SnackbarUtils.showSnackbar(
                            activity,
                            "No Coins Added As Favourites",
                            "Add coins as favourites to view them here",
                            AlertBanner.Style.WARNING
                        )
                    }
                }
            }
            5 -> {
                val listener = target as OnCoinClickListener?
                val coin = payload as InstantTradeCoin
                // A null listener makes the tap a no-op.
                listener?.onCoinSelected(coin)
            }
            6 -> {
                val sheet = target as BackSheetFragment
                val binding = payload as MarketOptionsBinding
                // Selects the Market option using the binding's market text view and checkbox.
                sheet.selectOption("Market", binding.tvMarket, "layout", checkBox = binding.checkBoxMarket)
            }
            7 -> {
                val clickListener = target as ClickListener?
                val order = payload as OrderHistory
                // Id 7 expects an OrderHistory payload, while every id outside 0 to 7 expects
                // OrdersTradeHistory; both go to the same onItemClick.
                clickListener?.onItemClick(order)
            }
            else -> {
                val clickListener = target as ClickListener?
                val order = payload as OrdersTradeHistory
                clickListener?.onItemClick(order)
            }
        }
    }
}
