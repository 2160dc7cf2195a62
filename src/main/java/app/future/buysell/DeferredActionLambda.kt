/*
 * Turns four captured values and an action number into one no-argument callback, so one class
 * stands for three actions. invoke casts the four slots to the types its case expects, so the slot
 * order must match the case: 0 queues a buy/sell action on the shared FutureState, 1 refreshes the
 * pair, master and transaction view models, and any other number builds a DateRange from picker
 * state and hands it to a callback. Every case returns Unit.
 */
package app.future.buysell

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.ralrevik.feature.future.listing.FPairVM
import daterange.DateRange
import range.DateRangeOption
import feature.future.FutureMasterViewModel
import feature.future.FutureState
import feature.future.UserState
import feature.future.transactions.TransactionViewModel

class DeferredActionLambda(
    private val firstCaptured: Any?,
    private val secondCaptured: Any?,
    private val thirdCaptured: Any?,
    private val fourthCaptured: Any?,
    private val actionId: Int,
) : () -> Any? {

    /**
     * Builds action 1, reordering its arguments into the slot order case 1 casts: master view
     * model, transaction view model, user state, pair view model.
     */
    constructor(
        userState: State<UserState>,
        masterVm: FutureMasterViewModel,
        pairVm: FPairVM,
        transactionVm: TransactionViewModel,
    ) : this(masterVm, transactionVm, userState, pairVm, 1)

    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val appState = firstCaptured as FutureState
                val focusManager = secondCaptured as FocusManager
                val stateHolder = thirdCaptured as FBuySellStateHolder?
                val pairDetailModel = fourthCaptured as FPairVM
                // Nothing runs yet: the BuySellLambda is only stored in pendingAction, carrying
                // the focus manager, the possibly null state holder and the pair view model.
                appState.pendingAction.set(BuySellLambda(0, focusManager, stateHolder, pairDetailModel))
            }

            1 -> {
                val masterVm = firstCaptured as FutureMasterViewModel
                val transactionVm = secondCaptured as TransactionViewModel
                val userState = thirdCaptured as State<UserState>
                val pairVm = fourthCaptured as FPairVM
                pairVm.refresh()
                masterVm.refresh()
                // The pair and master view models refresh every time, pair first; transactions
                // load only when the current UserState carries an orderBookState.
                if (userState.value.orderBookState != null) {
                    transactionVm.loadTransactions(isRefresh = false)
                }
            }

            else -> {
                val onSelect = firstCaptured as (DateRange?) -> Unit
                val type = secondCaptured as MutableState<DateRangeOption?>
                val startDate = thirdCaptured as MutableState<Long?>
                val endDate = fourthCaptured as MutableState<Long?>
                onSelect(
                    if (type.value == DateRangeOption.Custom) {
                        DateRange(
                            option = type.value!!,
                            fromDateMillis = startDate.value!!,
                            toDateMillis = endDate.value!!,
                            false,
                        )
                    } else {
                        // For a preset option the end is the current time and the start is a fresh
                        // Calendar moved back by the option's span, e.g. ThreeMonths gives three
                        // months before now up to now; with no option selected onSelect gets null.
                        val opt = type.value
                        if (opt != null) {
                            val now = java.util.Calendar.getInstance().timeInMillis
                            when (opt) {
                                DateRangeOption.SevenDays -> DateRange(
                                    opt,
                                    java.util.Calendar.getInstance()
                                        .also { c -> c.add(6, -7) }.timeInMillis,
                                    now,
                                    false
                                )

                                DateRangeOption.OneMonth -> DateRange(
                                    opt,
                                    java.util.Calendar.getInstance()
                                        .also { c -> c.add(2, -1) }.timeInMillis,
                                    now,
                                    false
                                )

                                DateRangeOption.ThreeMonths -> DateRange(
                                    opt,
                                    java.util.Calendar.getInstance()
                                        .also { c -> c.add(2, -3) }.timeInMillis,
                                    now,
                                    false
                                )

                                DateRangeOption.OneYear -> DateRange(
                                    opt,
                                    java.util.Calendar.getInstance()
                                        .also { c -> c.add(1, -1) }.timeInMillis,
                                    now,
                                    false
                                )

                                // Custom never reaches here, as the outer branch takes it; this
                                // branch only keeps the when exhaustive.
                                DateRangeOption.Custom -> null
                            }
                        } else null
                    })
            }
        }
        return Unit
    }
}
