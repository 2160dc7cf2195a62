/*
 * Packs six small UI callbacks into one no-argument function, chosen by caseId, each casting three
 * captured values to the types its case expects. Cases 1 and 4 return a value, the scroll state of
 * the visible list and whether the date selection is complete, while the others act and return
 * Unit. The acting cases offer a funds transfer, load an order's detail, toggle a favourite with
 * snackbars and hide a bottom sheet.
 */
package app.future.buysell

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.ralrevik.feature.future.listing.FPairVM
import range.DateRangeOption
import app.core.toBooleanOrFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import model.OrderDetail
import pairs.PairInfo
import navigation.NavigationAction
import orderdetail.OrderDetailFlow
import orderdetail.OrderDetailViewModel
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.QtBuySellUiState
import ui.components.BottomSheetNoBarHideContinuation
import app.ui.bottomsheet.SnackbarType

class MultiActionLambda(
    private val caseId: Int,
    private val firstCaptured: Any?,
    private val secondCaptured: Any?,
    private val thirdCaptured: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val buySellUiState = firstCaptured as BuySellUiState2
                val pairDetailModel = secondCaptured as FPairVM
                val handleNav = thirdCaptured as (NavigationAction) -> Unit
                // canTransfer is set only by FBuySellViewModel.placeOrder after a Failure whose
                // message contains "Insufficient"; otherwise this case does nothing.
                if (buySellUiState.canTransfer) {
                    pairDetailModel.prepareTransfer(true, true)
                    handleNav(NavigationAction.QtTransferNavigation)
                }
            }

            1 -> {
                val pagerState = firstCaptured as PagerState
                val orderBookListState = secondCaptured as LazyListState
                val tradesListState = thirdCaptured as LazyListState
                // Page 0, by the pager's j(), selects the order book list and any other page the
                // trades list; that list's d() is returned.
                return if (pagerState.j() == 0) {
                    orderBookListState.d()
                } else {
                    tradesListState.d()
                }
            }

            2 -> {
                val viewModel = firstCaptured as OrderDetailViewModel
                val orderDetail = secondCaptured as OrderDetail
                val pairInfoMap = thirdCaptured as Map<String, PairInfo>
                val orderId = orderDetail.orderId
                // pairInfo is null when the map has no entry for the order's pair; the request
                // runs on Dispatchers.IO through flowOn, and launchIn ties its collection to the
                // view model's scope, so it is cancelled with that view model.
                val pairInfo = pairInfoMap[orderDetail.pair]
                OrderDetailFlow(
                    viewModel.repository.getOrderDetail(orderId).flowOn(Dispatchers.IO),
                    viewModel,
                    pairInfo
                ).launchIn(viewModel.viewModelScope)
            }

            3 -> {
                val uiState = firstCaptured as QtBuySellUiState
                val screenState = secondCaptured as QtBuySellScreenState
                val onFavouriteClick = thirdCaptured as () -> Unit
                // A signed-out user only gets an error snackbar; the favourite callback is not
                // called.
                if (!uiState.isLoggedIn) {
                    screenState.snackbarController.show(
                        message = screenState.context.getString(2131951884),
                        description = screenState.context.getString(2131951885),
                        type = SnackbarType.Error,
                    )
                } else {
                    onFavouriteClick.invoke()
                    val coinName = uiState.coin?.name.orEmpty()
                    // uiState was captured before the toggle, so the new state is the negation of
                    // the captured isFavourite; it picks the success message and the description,
                    // which takes the coin name.
                    val isAdded = !uiState.isFavourite.toBooleanOrFalse()
                    screenState.snackbarController.show(
                        message = screenState.context.getString(if (isAdded) 2131953304 else 2131953306),
                        description = screenState.context.getString(if (isAdded) 2131953305 else 2131953307, coinName),
                        type = SnackbarType.Success,
                    )
                }
            }

            4 -> {
                val type = firstCaptured as MutableState<DateRangeOption?>
                val startDate = secondCaptured as MutableState<Long?>
                val endDate = thirdCaptured as MutableState<Long?>
                // True when the selection is usable: any preset option, or Custom with both dates;
                // e.g. no option gives false, OneYear gives true, Custom with only a start date
                // gives false.
                return !if (type.value != DateRangeOption.Custom) {
                    type.value == null
                } else {
                    startDate.value == null || endDate.value == null
                }
            }

            else -> {
                val scope = firstCaptured as CoroutineScope
                val sheetState = secondCaptured as SheetState
                val showSheet = thirdCaptured as MutableState<Boolean>
                // The sheet-hiding block is launched in the given scope with the sheet state and
                // the showSheet flag, so this callback returns without waiting for it.
                scope.launch(
                    block = BottomSheetNoBarHideContinuation(sheetState, showSheet, null),
                )
            }
        }
        return Unit
    }
}
