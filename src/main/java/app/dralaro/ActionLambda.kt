/*
 * Dispatches one shared callback to eight unrelated behaviours, chosen by an integer branch that
 * is fixed at construction. The behaviours are: bulk price updates to the local coin table,
 * filling a buy/sell analytics event, validating and submitting a futures order, gating account
 * navigation on session, KYC and account state, applying a theme and then launching a sheet
 * coroutine, reporting notification permission, removing a filter chip and republishing the
 * filters, and starting a buy from a portfolio sheet. The three captured values and the invoke
 * argument are cast to the types the chosen branch expects. Callers must pass them in that
 * branch's order, or the casts fail at runtime.
 */
package app.dralaro

import app.profile.account.AccountScreenState
import app.profile.account.CancelOrderAction
import app.profile.account.HomeUiState
import app.profile.account.ShowGetStartedSheetCoroutine
import app.profile.account.ShowKycBannerSheetCoroutine
import app.ui.bottomsheet.SnackbarType
import app.di4.AnalyticsEventBuilder
import app.di4.AnalyticsTracker
import analytics.TableNamesLambda
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import api.InstantCoinDto
import app.profile.appearance.AppearanceSheetSuspendLambda
import app.future.buysell.AmountScreenState
import app.future.buysell.FBuySellViewModel
import app.future.buysell.SubmitTradeAction
import app.buysell.BuySellScreenState
import app.buysell.BuySellUiState as UiState
import database.InstantCoinUpdateBinder
import databinding.ItemCoinFiatBinding
import app.core.toBooleanOrFalse
import app.core.toDoubleOrZero
import fragments.CoinFilterFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kyc.KycStatus
import launchers.startTrade
import app.common.areNotificationsEnabled
import app.trading.enums.Side
import app.ui.portfolio.PortfolioCoinBottomSheet
import prefs.PreferenceStore
import app.settings.navigation.AccountNavEvent
import app.ui.cyravio.SheetActionCallback
import app.components.SnackbarController
import theme.UiTheme
import trade.BuySellSide
import trade.BuySellUiStatus
import app.core.NumberUtils
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.main.ui.instant.models.CoinSetting

/**
 * Shared callback whose behaviour is chosen by [branch]; the three captured values are
 * interpreted differently for each branch.
 */
class ActionLambda : Function1<Any?, Unit> {
  /**
   * Selects the behaviour in invoke. Values 0 to 6 each pick a case, and any other value falls
   * through to the portfolio quick-buy case.
   */
  val branch: Int
  /**
   * These values have no fixed meaning of their own. Each branch casts them to its own types, so a
   * mismatch throws ClassCastException only when invoke runs, not at construction.
   */
  val firstArg: Any?
  val secondArg: Any?
  val thirdArg: Any?

  constructor(branch :Int, firstArg :Any?, secondArg :Any?, thirdArg :Any?)
  {
    this.branch = branch
    this.firstArg = firstArg
    this.secondArg = secondArg
    this.thirdArg = thirdArg
  }

  /**
   * Builds branch 1, but stores the String in thirdArg and the UiState in secondArg, the reverse
   * of the parameter order. This matches how branch 1 reads them back.
   */
  internal constructor(firstArg :BuySellScreenState, secondArg :String, thirdArg :UiState)
  {
    this.firstArg = firstArg
    this.secondArg = thirdArg
    this.thirdArg = secondArg
    this.branch = 1
  }

  public override fun invoke(`value` :Any?)
  {
    when (branch) {
      0 -> {
        // Writes each DTO's market figures into the InstantCoin row matching its trade currency
        // and the captured quote currency. Missing numbers become 0, a missing trade currency
        // becomes an empty string, and an empty list writes nothing.
        val list = firstArg as List<InstantCoinDto>
        val newInstantCoin = secondArg as FApiClient
        val quoteCurrency = thirdArg as String
        for (item in list) {
          val db = newInstantCoin.database
          val buyPrice = item.buyPrice.toDoubleOrZero()
          val sellPrice = item.sellPrice.toDoubleOrZero()
          // The flag is bound as a Long, so true gives 1 and both null and false give 0.
          val isNew = if (item.isNew == true) 1L else 0L
          val percentDiff = item.percentDiff.toDoubleOrZero()
          val sequence = item.sequence?.toLong() ?: 0L
          val tradeRateBefore24Hours = item.tradeRateBefore24Hours.toDoubleOrZero()
          val tradeValue = item.tradeValue.toDoubleOrZero()
          val volume = item.volume.toDoubleOrZero()
          val tradeCurrency = item.tradeCurrency ?: ""
          db.helper.executeUpdate(
              identifier = 1669690654, 
              sql = "UPDATE InstantCoin\nSET\n    buyPrice = ?,\n    sellPrice = ?,\n    isNew = ?,\n    percentDiff = ?,\n    volume = ?,\n    tradeValue = ?,\n    tradeRateBefore24Hours = ?,\n    sequence = ?\nWHERE\n    tradeCurrency = ?\n    AND\n    quoteCurrency = ?", 
              binders = InstantCoinUpdateBinder(buyPrice, sellPrice, isNew, percentDiff, volume, tradeValue,
                  tradeRateBefore24Hours, sequence, tradeCurrency, quoteCurrency))
          // Change notification is sent inside the loop, once per item, so a list of five coins
          // notifies observers five times.
          db.notifyChange(identifier = 1669690654, tables = TableNamesLambda(2))
        }
      }
      1 -> {
        val state = firstArg as BuySellScreenState
        val packName = thirdArg as String
        val uiState = secondArg as UiState
        // The second argument of each put is the key. The values come from the screen state, the
        // captured pack name and the UI state.
        val event = `value` as AnalyticsEventBuilder
        event.authRequired = false
        event.loginRequired = true
        event.put(state.getAmountText, "currency")
        event.put(packName, "coin_name")
        // The hint value is cast to String, so a null or non-String value throws here before the
        // remaining fields are added.
        event.put(state.inputHint.value as String, "amount_traded")
        event.put("taldera", "platform")
        // Both booleans are recorded as strings: yes/no for view_fees and sell/buy for type.
        event.put(if (uiState.viewFees) "yes" else "no", "view_fees")
        event.put(if (state.isSellMode) "sell" else "buy", "type")
      }
      2 -> {
        val focusManager = firstArg as FocusManager
        val state = secondArg as AmountScreenState
        val viewModel = thirdArg as FBuySellViewModel
        val clickedSide = `value` as Side
        // Focus is cleared first, so the field being edited loses focus before its text is read
        // for validation.
        focusManager.clearFocus(force = false)
        // For limit orders, the typed price is parsed into the state's limit price. The form is
        // then valid only when the price text is non-empty, the amount is non-zero, there is no
        // amount error and isValid passes. Other order types rely on isValid alone.
        val isFormValid = if (state.getOrderType() == BuySellUiStatus.LimitType) {
          if (state.getOrderType() == BuySellUiStatus.LimitType) {
            state.setLimitPrice(NumberUtils.parseDouble(state.getPriceText()))
          }
          val priceText = state.getPriceText()
          val isPriceValid = !priceText.isNullOrEmpty() && state.getAmount() != 0.0 && state.amountError.value == null
          isPriceValid && state.isValid()
        } else {
          state.isValid()
        }
        if (isFormValid) {
          // The selected option's first element is converted to the int pair id passed to the
          // trade.
          val triggerPairId = NumberUtils.toInt(state.getSelectedOption()?.first)
          val orderType = state.getOrderType()
          // The limit price is reparsed from text only for limit orders, and other types send
          // null. Trigger and stop prices are parsed only when their states hold a string, and are
          // null otherwise.
          val limitPrice = if (state.getOrderType() == BuySellUiStatus.LimitType) NumberUtils.parseDouble(state.getPriceText()) else null
          val totalAmount = state.getTotal()
          val triggerPrice = (state.priceState.value as String?)?.let { NumberUtils.parseDouble(it) }
          val stopPrice = (state.stopState.value as String?)?.let { NumberUtils.parseDouble(it) }
          // Submission runs on the IO dispatcher inside the view model scope, so it ends with that
          // scope. An invalid form submits nothing.
          viewModel.viewModelScope.launch(
            Dispatchers.IO, 
            block = SubmitTradeAction(viewModel, orderType, triggerPairId, totalAmount, limitPrice, clickedSide,
                triggerPrice, stopPrice, null))
        }
      }
      3 -> {
        val screenState = firstArg as AccountScreenState
        val homeState = secondArg as HomeUiState
        val onNavigate = thirdArg as Function1<Any?, Unit>
        val event = `value` as AccountNavEvent
        // Missing user info counts as a disabled account, and missing KYC info counts as Unknown
        // status.
        val isAccountEnabled = homeState.userInfo?.isEnabled.toBooleanOrFalse()
        val kycStatus = homeState.kycInfo?.status ?: KycStatus.Unknown
        // Built once and reused by every branch below that navigates directly.
        val performNavigation = SheetActionCallback(4, event, screenState, onNavigate)
        val scope = screenState.scope
        // Without an active session, events outside the listed set (logout, PIN, password,
        // profile, FAQ, terms, delete, tax, help) navigate at once. The listed events show the
        // get-started sheet instead.
        if (!homeState.isActiveSession) {
          if (event != AccountNavEvent.Logout && event != AccountNavEvent.ChangePin && event != AccountNavEvent.ChangePassword && event != AccountNavEvent.EditProfile && event != AccountNavEvent.Faq && event != AccountNavEvent.Terms && event != AccountNavEvent.DeleteAccountNavEvent && event != AccountNavEvent.TaxNavEvent && event != AccountNavEvent.Help) {
            performNavigation.`invoke`()
          } else {
            scope.launch(block = ShowGetStartedSheetCoroutine(screenState, null))
          }
        } else if (kycStatus == KycStatus.Approved && isAccountEnabled) {
          // Approved KYC together with an enabled account lets any event navigate.
          performNavigation.`invoke`()
        } else if (event != AccountNavEvent.Logout && event != AccountNavEvent.EditProfile && event != AccountNavEvent.DeleteAccountNavEvent && event !is AccountNavEvent.Navigate && event != AccountNavEvent.Help) {
          // Otherwise, events other than logout, edit profile, delete, help and any Navigate event
          // still navigate. For those excluded events, a disabled account launches
          // CancelOrderAction and an enabled one shows the KYC banner sheet.
          performNavigation.`invoke`()
        } else if (!isAccountEnabled) {
          scope.launch(block = CancelOrderAction(screenState, null))
        } else {
          scope.launch(block = ShowKycBannerSheetCoroutine(screenState, null))
        }
      }
      4 -> {
        val action = firstArg as Function1<UiTheme, Unit>
        val coroutineScope = secondArg as CoroutineScope
        val sheetState = thirdArg as SheetState
        val uiTheme = `value` as UiTheme
        // The theme is applied synchronously before the sheet coroutine is launched, so it takes
        // effect regardless of what that coroutine does.
        action.`invoke`(uiTheme)
        coroutineScope.launch(block = AppearanceSheetSuspendLambda(sheetState, null))
      }
      5 -> {
        val context = firstArg as Context
        val snackbarController = secondArg as SnackbarController
        val isPermissionAllowed = thirdArg as MutableState<Boolean>
        // The flag is re-read from the system on every call rather than kept from its previous
        // value. The snackbar then reports this fresh result.
        isPermissionAllowed.value = context.areNotificationsEnabled()
        if (!isPermissionAllowed.value) {
          snackbarController.show(
            title = "Permission Denied!", 
            message = "You have denied notification", 
            type = SnackbarType.Error)
        } else {
          snackbarController.show(
            title = "Permission Granted!", 
            message = "Notification are enabled successfully", 
            type = SnackbarType.Success)
        }
      }
      6 -> {
        val filterArray = firstArg as Ref.ObjectRef<List<Pair<String, String>>>
        val itemBinding = secondArg as ItemCoinFiatBinding
        val fragment = thirdArg as CoinFilterFragment
        val filterList = filterArray.element
        // The chip's image view tag holds the index of its filter in the captured list. A tag that
        // is not a number, or is out of range, throws.
        val filter = filterList[itemBinding.imageView.tag.toString().toInt()]
        val itemBindingView = itemBinding.imageView
        // The chip's parent is removed before the count check. Removing the last chip therefore
        // clears every filter and hides the clear button, instead of editing filterValue.
        fragment.screenBinding().chipContainer.removeView(itemBindingView.parent as View)
        if (fragment.screenBinding().chipContainer.childCount == 0) {
          fragment.clearFilters()
          fragment.screenBinding().clearButton.setVisibility(View.GONE)
        } else {
          val filterValue = fragment.filterValue
          // filter.second names the filterValue field the chip belongs to. For list fields, the
          // chip's value filter.first is dropped from the comma-separated string; for example,
          // status "a,b,c" minus "b" becomes "a,c". An unmatched kind changes nothing but is still
          // republished.
          when (filter.second) {
            "isDate" -> {
              if (filterValue != null) {
                // Date chips do not remove a value; dateFrom and dateTo are only reassigned as
                // their string forms.
                filterValue.dateFrom = filterValue.dateFrom.toString()
                filterValue.dateTo = filterValue.dateTo.toString()
              }
            }
            "isStatus" -> {
              if (filterValue != null) {
                filterValue.status = filterValue.status
                  ?.split(",")
                  ?.filterNot { it == filter.first }
                  ?.joinToString(",")
                  .toString()
              }
            }
            "isSource" -> {
              if (filterValue != null) {
                filterValue.source = filterValue.source
                  ?.split(",")
                  ?.filterNot { it == filter.first }
                  ?.joinToString(",")
                  .toString()
              }
            }
            "isOrder" -> {
              if (filterValue != null) {
                filterValue.order = filterValue.order
                  ?.split(",")
                  ?.filterNot { it == filter.first }
                  ?.joinToString(",")
                  .toString()
              }
            }
            "isTradePair" -> {
              if (filterValue != null) {
                filterValue.tradePair = filterValue.tradePair
                  ?.split(",")
                  ?.minus(filter.first)
                  ?.joinToString(",")
                  .toString()
              }
            }
            "isSide" -> {
              if (filterValue != null) {
                filterValue.side = filterValue.side
                  ?.split(",")
                  ?.filterNot { it == filter.first }
                  ?.joinToString(",")
                  .toString()
              }
            }
          }
          // The whole updated filter object travels under the key filterValue.
          val bundle = Bundle().apply {
            putParcelable("filterValue", fragment.filterValue)
          }
          // The bundle goes to the child fragment manager under a key chosen by comparing
          // selectedType with the tab title strings. The three checks run independently, and a
          // type matching none sends nothing.
          if (fragment.selectedType == fragment.resources.getString(R.string.open_order)) {
            fragment.childFragmentManager.b0(bundle, "key_open_order")
          }
          if (fragment.selectedType == fragment.resources.getString(R.string.order_history)) {
            fragment.childFragmentManager.b0(bundle, "key_order_history")
          }
          if (fragment.selectedType
              == fragment.resources.getString(R.string.trade_history)
          ) {
            fragment.childFragmentManager.b0(bundle, "key_trade_history")
          }
        }
      }
      else -> {
        val sheet = firstArg as PortfolioCoinBottomSheet
        val coin = secondArg as Coin
        val coinSetting = thirdArg as CoinSetting
        // The sheet is dismissed before any tracking or navigation.
        sheet.dismiss()
        // The click is tracked with the user name, email and phone read from preferences, plus the
        // coin's full name and a fixed source value.
        AnalyticsManager.trackQuickOptionClick(userName = PreferenceStore.getString(key = "prefUserName"), email = PreferenceStore.getString(key = "prefEmail"), phone = PreferenceStore.getString(key = "prefUserNumber"), clickedCoin = coin.fullName, source = "jalterel")
        (sheet.serviceLazy.value as AnalyticsTracker).track("buy_sell_order_initiated", AnalyticsParamsLambda(coinSetting, 20))
        val context = sheet.requireContext()
        // The default pair is split on the hyphen: the first part becomes packName and the last
        // becomes buySellFrom. For example, "ABC-XYZ" starts a market buy of ABC against XYZ, and
        // a pair without a hyphen uses the same string for both.
        context.startTrade(
          packName = coinSetting.defaultQTPair.split("-").first(), 
          buySellFrom = coinSetting.defaultQTPair.split("-").last(), 
          selectedSide = BuySellSide.Buy.value, 
          orderType = BuySellUiStatus.Market.value)
      }
    }
  }
}
