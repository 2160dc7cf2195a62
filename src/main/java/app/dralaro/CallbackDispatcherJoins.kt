package app.dralaro

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import database.ContactManager
import filter.FilterDataItem
import filter.FilterKeys
import app.exchange.order.BuySellSelectorListener
import filtersheet.FilterSheetState
import jalterel.usecase.QtBuySellUseCaseImpl
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity

/** The filter the sheet shows now with its key (null while none is open). */
val FilterSheetState.navigator: State<Pair<FilterDataItem<*>, FilterKeys>?>
    get() = derivedStateOf { activeFilterItem?.filterDataItem?.let { it to it.key } }

/** Tells the market summary (if one follows the price) the new buy and sell prices. */
val QtBuySellUseCaseImpl.priceListener: (Double, Double) -> Unit
    get() = { buy, sell -> priceChangeHandler?.invoke(buy, sell) }

/** The pair's coin (the traded currency of the selected pair), null before pairs are loaded. */
private val CoinDetailActivity.pairCoin: String?
    get() = TradeManager.getInstance().selectedTradePair?.tradePairName?.substringBefore("-")

/** The pair coin's first saved receive address, null when none is saved. */
val CoinDetailActivity.address: String?
    get() = pairCoin?.let { coin ->
        ContactManager.repository?.getContacts(ContactData.ContactType.BitcoinReceive.value, coin)?.firstOrNull()?.contactNumber
    }

/** Opens the send/receive screen on [screen] (ScreenType's value) for the pair's coin. */
fun CoinDetailActivity.openReceiveAddress(screen: Int) {
    val coin = pairCoin
    CoinManager.getCoinList()?.coinArrayList?.firstOrNull { it.currencySymbol == coin }?.let(CoinManager::setSelectedCoin)
    startActivity(Intent(this, SendReceiveAddressActivity::class.java).putExtras(Bundle().apply { putInt("SendReceiveScreen", screen) }))
}

/** A guest's receive tap: the login prompt, as receiving needs an account. */
fun CoinDetailActivity.showReceiveSheet() = showLoginRequired()

/** The order form the listener drives. */
val BuySellSelectorListener.activity: BuySellSelectorListener.OrderForm
    get() = fragment

/** The form's side ("buy" or "sell"), the type of its analytics events. */
val BuySellSelectorListener.OrderForm.eventTracker: String
    get() = orderSide
