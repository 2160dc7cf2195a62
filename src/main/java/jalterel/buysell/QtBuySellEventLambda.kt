/*
 * One Function1 that holds six untyped captures and a variant number, and casts them to the types
 * its branch needs only when invoked. A wrong capture type therefore throws ClassCastException at
 * invoke, not at construction. Variant 0 fills an AnalyticsEventBuilder for the event named in
 * owner. It reads the QtBuySellViewModel's uiState and priceInfoState at call time, so the
 * parameters reflect the screen when the event fires. Other variants pass an
 * InstantTradeCoinList's coins to the adapter's filter, with a DeferredUiAction built from the
 * remaining captures.
 */
package jalterel.buysell

import trade.BuySellSide
import trade.BuySellUiStatus
import app.core.NumberUtils
import app.di4.AnalyticsEventBuilder
import app.ui.actions.DeferredUiAction
import androidx.recyclerview.widget.RecyclerView
import instant.home.adapter.InstantHomeAdapter
import java.io.Serializable
import kotlin.jvm.internal.Ref
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

/**
 * The meaning of the captures depends on the variant. In variant 0, owner is the event name,
 * target is the view model, p1 and p2 are nullable Doubles and p3 is a nullable Int. In other
 * variants, owner is the fragment, target is the adapter, p1 and p3 are ObjectRefs and p2 is the
 * RecyclerView.
 */
class QtBuySellEventLambda(private val owner: Any?,
                           private val target: Any?,
                           private val p1: Serializable?,
                           private val p2: Any?,
                           private val p3: Serializable?,
                           private val variant: Int) :
    Function1<Any?, Unit> {

    // Variant 0 fills a quick trade analytics event; any other variant handles an instant home coin list update.
    override fun invoke(arg: Any?) {
        when (this.variant)
        {
            0 -> {
                val capturedValue=this.owner as String
                val capturedValue2=this.target as QtBuySellViewModel
                // p1 is read only by the preview summary branch, which asserts it is non-null.
                val capturedValue3=this.p1 as Double?
                val capturedValue4=this.p2 as Double?
                val capturedValue5=this.p3 as Int?

                val input=arg as AnalyticsEventBuilder

                // Both flags start off and each branch sets its own destinations. An event name
                // that matches no branch adds no parameters and leaves appsFlyerEnabled as the
                // builder had it.
                input.firebaseEnabled = false
                input.mixpanelEnabled = false

                when (capturedValue) {
                    "buy_sell_orders" -> {

                        // addParam takes the value first and the key second.
                        input.addParam(
                            capturedValue2.uiState.value.side.value, "type"
                        )

                        input.addParam(
                            capturedValue2.uiState.value.coinCode,
                            "coin_name"
                        )

                        input.addParam("quick_trade", "platform")

                        input.addParam(
                            capturedValue2.uiState.value.quoteCurrency,
                            "currency"
                        )
                        // amount_traded and order_status are added only when their captures are
                        // non-null, so the same event name can carry a different set of keys.
                        capturedValue4?.let {
                            input.addParam(
                                it, "amount_traded"
                            )
                        }

                        input.addParam(
                            if (capturedValue2.uiState.value.isViewFeeClicked) "yes" else "no",
                            "view_fees"
                        )
                        input.addParam(
                            capturedValue2.uiState.value.type.value,
                            "order_category"
                        )

                        capturedValue5?.let {
                            input.addParam(
                                it,
                                "order_status"
                            )
                        }


                        // After this block the orders event goes to Firebase alone.
                        input.appsFlyerEnabled = false
                        input.mixpanelEnabled = false
                        input.firebaseEnabled = true

                    }
                    "JalteRel Preview Summary" -> {
                        // Mix Panel
                        val pairName =
                            capturedValue2.uiState.value.pairInfo?.pairName ?: ""
                        // The preview summary goes to Mixpanel alone and uses title-case keys,
                        // unlike the snake_case keys the Firebase branches use.
                        input.mixpanelEnabled = true
                        input.appsFlyerEnabled = false
                        input.firebaseEnabled = false
                        input.addParam(capturedValue2.uiState.value.coinCode, "Coin Name")
                        input.addParam(pairName, "Coin Pair")
                        // This throws NullPointerException if p1 or pairInfo is null. Otherwise
                        // the amount is formatted to the pair's amountScale.
                        input.addParam(
                            capturedValue3!!.let {
                                NumberUtils.format(
                                    it,
                                    capturedValue2.uiState.value.pairInfo!!.amountScale
                                )
                            },
                            "Order Amount"
                        )
                        if (capturedValue2.uiState.value.side == BuySellSide.Sell) {
                            input.addParam("Sell", "Side")
                        } else
                            input.addParam("Buy", "Side")
                        // The quantity is the amount divided by the price for the current side.
                        // For example, an amount of 1000 with a sell price of 250 gives 4, which
                        // is formatted to quantityScale. priceInfo must be non-null, and a zero
                        // price gives Infinity under Double division.
                        capturedValue3.let {
                            input.addParam(
                                (it / (if (capturedValue2.uiState.value.side == BuySellSide.Sell) capturedValue2.uiState.value.priceInfo!!.sellPrice else capturedValue2.uiState.value.priceInfo!!.buyPrice)).let {
                                    NumberUtils.format(
                                        it,
                                        capturedValue2.uiState.value.pairInfo!!.quantityScale
                                    )
                                }, "Order Quantity"
                            )
                        }
                        // Any type other than Market is reported as "Limit".
                        if (capturedValue2.uiState.value.type == BuySellUiStatus.Market) input.addParam(
                            "Market", "Type"
                        ) else input.addParam("Limit", "Type")
                    }
                    "buy_sell_order_confirm" -> {

                        input.addParam(
                            capturedValue2.uiState.value.side.value, "type"
                        )

                        input.addParam(
                            capturedValue2.uiState.value.coinCode,
                            "coin_name"
                        )

                        input.addParam("quick_trade", "platform")

                        input.addParam(
                            capturedValue2.uiState.value.quoteCurrency,
                            "currency"
                        )

                        val feeSummary =
                            if (capturedValue2.uiState.value.side == BuySellSide.Sell
                                && capturedValue2.uiState.value.type == BuySellUiStatus.Market
                            ) capturedValue2.priceInfoState.value.feeSummary
                            else capturedValue2.priceInfoState.value.feeSummary

                        input.addParam(
                            if (capturedValue2.uiState.value.isViewFeeClicked) "yes" else "no",
                            "view_fees"
                        )
                        input.addParam(
                            capturedValue2.uiState.value.type.value,
                            "order_category"
                        )


                        input.appsFlyerEnabled = false
                        input.mixpanelEnabled = false
                        input.firebaseEnabled = true

                    }
                    "buy_sell_order_initiated" -> {
                        // The initiated event carries only the four shared keys, with no view_fees
                        // or order_category.
                        input.addParam(
                            capturedValue2.uiState.value.side.value, "type"
                        )

                        input.addParam(
                            capturedValue2.uiState.value.coinCode,
                            "coin_name"
                        )

                        input.addParam("quick_trade", "platform")

                        input.addParam(
                            capturedValue2.uiState.value.quoteCurrency,
                            "currency"
                        )


                        // AppsFlyer and Mixpanel are turned off, so this event, like the other
                        // Firebase branches, goes to Firebase alone.
                        input.appsFlyerEnabled = false
                        input.mixpanelEnabled = false
                        input.firebaseEnabled = true
                    }
                }

            }
            else -> {
                // The ObjectRefs are passed on unopened. The DeferredUiAction receives them along
                // with the coin list and the RecyclerView.
                val capturedValue=this.owner as InstantHomeFragment
                val capturedValue2=this.target as InstantHomeAdapter

                val capturedValue3=this.p1 as Ref.ObjectRef<*>
                val capturedValue4=this.p2 as RecyclerView

                val capturedValue5=this.p3 as Ref.ObjectRef<*>

                val input=arg as InstantHomeViewModel.InstantTradeCoinList

                // A null orderState is passed as an empty string, so filter always receives a
                // non-null order state.
                capturedValue2.filter(
                    capturedValue.tradeViewModel.orderState.value ?: "",
                    input.coins,
                    DeferredUiAction(capturedValue3, input, capturedValue4, capturedValue5, 1)
                )

            }
        }
    }
}
