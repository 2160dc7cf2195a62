/*
 * Routes many small UI and socket callbacks through one function class that picks its behaviour by
 * an integer case id. Each instance holds two untyped captured values, and each call also gets one
 * untyped argument. `invoke` casts all three to the types that case expects, so a case id must be
 * paired with values of exactly those types or the cast fails at call time. Most cases forward to
 * collaborators: they subscribe a socket channel, hide filters after a sort choice, scroll a
 * pager, validate typed quantities, fill in analytics, move focus, open an express listing, or
 * switch order-history tabs.
 */
package app.callbacks

import h0.*
import Cj.*
import app.kyc.screen.KycUiState
import kyc.KycViewModel
import androidx.fragment.app.Fragment as ScreenFragment
import app.core.AmountMatcher
import app.core.NumberUtils
import kyc.HvFlowRequest
import R0.n_2
import app.trade.ui.Precision
import feature.future.pairdetail.PairScreenState
import ui.callbacks.SocketBuilder
import streaming.SocketManager
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.b
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import co.belrabex.hyperkyc.data.models.result.HyperKycResult
import k0.ExpressListingCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.SortingOptions
import rm.updateTabState
import app.di4.AnalyticsEventBuilder
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import app.cyravio.listing.TaldeRaScreenState
import app.cyravio.listing.HideFiltersAction
import androidx.compose.ui.unit.Density
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.Dispatchers

/**
 * The case id must match the runtime types of `first`, `second` and the argument; a mismatch
 * throws ClassCastException inside `invoke`, not at construction.
 */
class ComposeCallback(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseId) {
            // Subscribes under the channel's event string, with a CallbackDispatcher that also
            // uses case 0 and carries the same channel and socket manager.
            0 -> (first as StreamChannel).let { streamChannel ->
                (second as SocketManager).let { formUiState ->
                    (it as SocketBuilder).subscribe(
                        streamChannel.event,
                        CallbackDispatcher(0, streamChannel, formUiState)
                    )
                }
            }

            1 -> (first as ((SortingOptions.Option) -> Unit)).let { onFilterApply ->
                (second as TaldeRaScreenState).let { state ->
                    (it as SortingOptions.Option).also {
                        // The chosen option is applied before the filter panel is hidden, and
                        // hiding is launched on the state's own scope rather than run inline.
                        onFilterApply(it)
                        state.scope.launch { state.action(HideFiltersAction) }
                    }
                }
            }

            2 -> (first as PairScreenState).let { screenState ->
                (second as Density).let { density ->
                    (it as LayoutCoordinates).also {
                        // The new layout value comes from the reported coordinates, converted
                        // through the captured density.
                        screenState.layout.update(density.g0(n_2.b(it.b())))
                    }
                }
            }

            3 -> (first as CoroutineScope).let { coroutineScope ->
                (second as PagerState).let { pagerState ->
                    (it as Int).also {
                        // animateScrollToPage suspends, so it has to be launched in the captured
                        // scope instead of being called from this plain callback.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(it)
                        }
                    }
                }
            }

            4 -> (first as ((String) -> Unit)).let { onQuantityChange ->
                (second as Precision).let { precision ->
                    (it as TextFieldValue).also {
                        // Blank input, such as "   ", is passed on as "" so the quantity is
                        // cleared rather than rejected.
                        if (it.text.isBlank()) {
                            onQuantityChange("")
                        } else {
                            // Non-blank text is forwarded only when AmountMatcher accepts it
                            // against the step for the pair's quantity precision; rejected text
                            // never reaches the callback.
                            if (AmountMatcher.matches(
                                    NumberUtils.stepFor(precision.qtyPrecision),
                                    it.text
                                )
                            ) {
                                onQuantityChange(it.text)
                            }
                        }
                    }
                }
            }

            5 -> (first as FocusRequester).let { priceFocus ->
                (second as FocusRequester).let { qtyFocus ->
                    (it as KeyboardActionScope).also {
                        priceFocus.b()
                        qtyFocus.a()
                    }
                }
            }

            6 -> (first as KycViewModel).let { viewModel ->
                (second as HyperKycResult).let { result ->
                    (it as AnalyticsEventBuilder).apply {
                        // The event is built with `enabled` set to false before its parameters and
                        // properties are added.
                        enabled = false
                        addParam((viewModel.uiState.value as KycUiState).analyticsParam)
                        // Each addProperty call takes the value first and the key second; kyc_type
                        // is "AutoKyc" only when the latest HV flow launch was Auto and "Zerodoc"
                        // in every other case.
                        addProperty(
                            if ((viewModel.uiState.value as KycUiState).latestLaunchHvFlow == HvFlowRequest.Auto) "AutoKyc" else "Zerodoc",
                            "kyc_type"
                        )
                        // A null latest module is recorded as an empty string, so the
                        // latest_module property is always present.
                        addProperty(
                            result.latestModule ?: "",
                            "latest_module"
                        )
                    }
                }
            }

            // Like case 4, but the allowed decimal places come from the second element of the
            // captured Pair, converted through Number.toInt.
            7 -> (first as ((String) -> Unit)).let { onQuantityUpdate ->
                (second as Pair<*, *>).let { decimalPlacement ->
                    (it as TextFieldValue).also {
                        if (it.text.isBlank()) {
                            onQuantityUpdate("")
                        } else {
                            if (AmountMatcher.matches(
                                    (decimalPlacement.second as Number).toInt(),
                                    it.text
                                )
                            ) {
                                onQuantityUpdate(it.text)
                            }
                        }
                    }
                }
            }

            8 -> (first as SoftwareKeyboardController?).let { localKeyboardController ->
                (second as FocusRequester).also {
                    // The keyboard controller can be null, so that call is skipped when there is
                    // none, while the focus requester is always called.
                    localKeyboardController?.b()
                    it.b()
                }
            }

            9 -> (first as InstantTradeCoin).let { coin ->
                (second as ExpressListingCallback?).also {
                    // Nothing happens for coins that are not express listings, or when no listing
                    // callback was captured.
                    if (coin.isExpressListing() && it != null) {
                        // The callback's owner is expected to be InstantHomeFragment; opening the
                        // listing runs in its view model's scope with the view model's exception
                        // handler.
                        val viewModel = (it.owner as InstantHomeFragment).getViewModel()
                        viewModel.viewModelScope.launch(Dispatchers.a.s(viewModel.exceptionHandler)) {
                            viewModel.openExpressListing(coin)
                        }
                    }
                }
            }

            else -> (first as Context).let { context ->
                (second as ScreenFragment).also {
                    // Any case id outside 0 to 9, including negative ones, lands here; the click
                    // is tracked before the tab state is touched.
                    AnalyticsTracker.trackEmptyStateCtaClick(context.getString(R.string.screen_name_orders))
                    // The tab state is updated only when the fragment's host activity is
                    // OrderHistoryActivity; in any other host only the tracking call runs.
                    if (it.requireActivity() is OrderHistoryActivity)
                        (it.requireActivity() as OrderHistoryActivity).updateTabState()
                }
            }
        }
    }
}
