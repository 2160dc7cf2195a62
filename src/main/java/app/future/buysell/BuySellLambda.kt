/*
 * Runs one of seven callbacks, chosen by `$switch_field`, on a single argument. The three
 * constructor values are cast to a different type in each branch. Indices 0 to 5 each have their
 * own branch, and every other index falls through to the analytics branch. That last branch
 * returns null, while the others return Unit. Because of the unchecked casts, a caller must pass
 * values whose types match the branch for its index, or the cast throws ClassCastException.
 */
package app.future.buysell

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.di4.AnalyticsEventBuilder
import app.consent.ConsentList
import prefs.PreferenceStore
import jalterel.buysell.QtBuySellScreenState
import app.qt.buysell.TypeChangeCoroutine
import androidx.compose.material3.SheetState
import com.ralrevik.feature.future.listing.FPairVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.presenters.TradeOrderPresenter

// One class serving several callbacks; the index picks which one runs.
class BuySellLambda(
    val `$switch_field`: Int,
    val `$fPairVM`: Any?,
    val `$state`: Any?,
    val `$onAmountChanged`: Any?,
) : Function1<Any?, Any?> {

    @Suppress("WildcardImport", "MagicNumber", "CyclomaticComplexMethod")
    override fun invoke(currentCoin: Any?): Any? {
        // The branch is chosen only by the index fixed at construction, so the argument's meaning
        // changes with it: a coin string, a LazyListScope, a TextFieldValue, an
        // AnalyticsEventBuilder, or an ignored value.
        return when (`$switch_field`) {
            0 -> {
                val focusManager = `$fPairVM` as FocusManager
                val state = `$state` as FBuySellStateHolder
                val fPairVM = `$onAmountChanged` as FPairVM
                val newCoin = currentCoin as String

                // Clears focus first, then launches PairChangeCoroutine on the state's scope
                // without waiting for it, so the two listener calls below start while that
                // coroutine may still be pending.
                focusManager.clearFocus(false)
                state.scope.launch { PairChangeCoroutine(state) }
                // Both listeners are started for the new coin with isFutures set to false.
                fPairVM.startListenPairInfo(coin = newCoin, isFutures = false)
                fPairVM.startListenOrderBook(coin = newCoin, isFutures = false)
                Unit
            }

            1 -> {
                val consentList = `$fPairVM` as List<Any?>
                val onCheckChange = `$state` as Function2<Any?, Any?, Unit>
                val onTextClick = `$onAmountChanged` as Function1<Any?, Unit>
                val lazyListScope = currentCoin as LazyListScope

                // Adds one lazy item per consent entry, with a null key, a content type built from
                // the list, and item content that passes both callbacks to
                // ConsentList.ItemContent.
                lazyListScope.items(
                    consentList.size,
                    null,
                    ConsentList.ContentType(consentList),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        ConsentList.ItemContent(consentList, onTextClick, onCheckChange),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }

            2 -> {
                val fPairVM = `$fPairVM` as FocusRequester
                val state = `$state` as FocusRequester
                val onAmountChanged = `$onAmountChanged` as SoftwareKeyboardController?

                fPairVM.requestFocus()
                // Both requesters are asked in turn, so the one cast from `$state` is asked last.
                state.requestFocus()
                // The keyboard controller may be null; in that case nothing is hidden.
                onAmountChanged?.hide()
                Unit
            }

            3 -> {
                val onClick = `$fPairVM` as (Any?) -> Unit
                val coroutineScope = `$state` as CoroutineScope
                val pairInfo = `$onAmountChanged` as SheetState
                // The callback runs synchronously before the sheet starts hiding; hide suspends,
                // so it runs in a launched coroutine.
                onClick(currentCoin)
                coroutineScope.launch { pairInfo.hide() }
                Unit
            }

            4 -> {
                val sheet = `$fPairVM` as SoftwareKeyboardController?
                val state = `$state` as QtBuySellScreenState
                val onConfirm = `$onAmountChanged` as (Any?) -> Unit

                sheet?.hide()
                // launch returns at once, so this code does not order onConfirm after
                // TypeChangeCoroutine.
                state.scope.launch { TypeChangeCoroutine(state) }
                onConfirm(currentCoin)
                Unit
            }

            5 -> {
                val onMarketData = `$fPairVM` as (String) -> Unit
                val previousAmountState = `$state` as MutableState<TextFieldValue>
                val safeState = `$onAmountChanged` as MutableState<String>
                val newState = currentCoin as TextFieldValue

                // The full TextFieldValue is always stored, so cursor and selection changes are
                // kept even when the text is the same.
                previousAmountState.value = newState
                // Compares the old text with the new one before overwriting it. For example,
                // moving only the cursor in "12.5" leaves the text unchanged, so onMarketData is
                // not called.
                val amountText = safeState.value != newState.text
                safeState.value = newState.text
                if (amountText) {
                    onMarketData(newState.text)
                }
                Unit
            }

            else -> {
                val item = `$fPairVM` as TradeOrderPresenter
                val tradeOrder = `$state` as NewApiServerResponse<*>
                val orderId = `$onAmountChanged` as String
                val message = currentCoin as AnalyticsEventBuilder

                // Fills the event as a finished, successful trade; each add call takes the value
                // first and the key second.
                message.create = false
                message.success = true
                message.add(item.tradeType, "type")
                // Expects a name like "BTC-USDT", which gives coin_name "BTC" and currency "USDT".
                // A name with no "-" has no element [1].
                message.add(TradeManager.getInstance().getSelectedPair().tradePairName.split("-")[0], "coin_name")
                message.add(TradeManager.getInstance().getSelectedPair().tradePairName.split("-")[1], "currency")
                // Uses "no" when the preference has never been stored.
                message.add(PreferenceStore.getString("viewfeesclicked", "no"), "view_fees")
                message.add("exchange", "platform")
                message.add(tradeOrder.statusCode, "order_status")
                message.add(orderId, "amount_traded")
                null
            }
        }
    }
}
