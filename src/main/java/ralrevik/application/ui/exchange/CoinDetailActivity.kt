package ralrevik.application.ui.exchange

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import app.db.entity.FormScreen
import app.exchange.order.ChartIntervalPopupFragment
import app.exchange.order.MyOrdersFragment
import app.exchange.order.TradeOrderFragment
import app.log.CallbackDispatcher
import app.ui.listeners.ClickDispatcher2
import app.ui.listeners.binding
import app.ui.portfolio.LoginPromptBottomSheet
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.utils.Utils

/**
 * The exchange screen of the selected trade pair (TradeManager) and coin (CoinManager): the pair's
 * name with the favourite (ClickDispatcher2 7), history (FormScreen 18) and rate-alert
 * (CallbackDispatcher 14) buttons; the pair's chart with its interval menu (ChartIntervalPopupFragment);
 * the order form (TradeOrderFragment); and the user's orders of the pair (MyOrdersFragment, opened on
 * its pending tab), which reload once the form has placed an order.
 */
class CoinDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_detail)
        val pair = TradeManager.getInstance().selectedTradePair
        findViewById<TextView>(R.id.coinDetailPair).text = pair?.tradePairName.orEmpty()
        // The favourite button shows whether the selected coin is a favourite; a tap toggles it.
        val coin = CoinManager.getInstance().getSelectedCoin()
        coin.isFavourite = CoinManager.isFavourite(coin.currencySymbol)
        binding.toolbarLayout.btnFavourite.apply {
            setIcon(if (coin.isFavourite) R.drawable.ic_star_full else R.drawable.favourite_inactive)
            setGradientIcon(coin.isFavourite)
            setOnClickListener(ClickDispatcher2(this@CoinDetailActivity, 7))
        }
        findViewById<View>(R.id.coinDetailHistory).setOnClickListener { FormScreen(this, 18).invoke(it) }
        findViewById<View>(R.id.coinDetailRateAlert).setOnClickListener { CallbackDispatcher(this, 14).invoke(it) }
        // The orders scroll below the chart and form, as high as the scroll view (in it, their list would have no height).
        findViewById<View>(R.id.coinDetailScroll).doOnLayout { scroll ->
            findViewById<View>(R.id.coinDetailOrders).updateLayoutParams { height = scroll.height }
        }
        if (savedInstanceState == null) {
            val chart = ChartIntervalPopupFragment().apply {
                arguments = bundleOf(
                    ChartIntervalPopupFragment.ARG_PAIR to pair?.tradePairName,
                    ChartIntervalPopupFragment.ARG_INTERVAL to "60",
                    ChartIntervalPopupFragment.ARG_TYPE to "candles",
                )
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.coinDetailChart, chart)
                .replace(R.id.coinDetailOrderForm, TradeOrderFragment())
                .replace(R.id.coinDetailOrders, MyOrdersFragment(), ORDERS_TAG)
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // The orders' view exists once the fragments have started: their first page loads then.
        if (!ordersShown) {
            ordersShown = true
            (supportFragmentManager.findFragmentByTag(ORDERS_TAG) as? MyOrdersFragment)?.showPendingTab()
        }
    }

    private var ordersShown = false

    /** After an order was placed: the orders' current tab and the balances load again. */
    fun showNewOrders() {
        (supportFragmentManager.findFragmentByTag(ORDERS_TAG) as? MyOrdersFragment)?.apply {
            onSwipeToRefresh()
            callBalanceAPI()
        }
    }

    /** A guest's tap on a member-only action: the login prompt sheet (once). */
    fun showLoginRequired() {
        if (supportFragmentManager.findFragmentByTag(LOGIN_PROMPT_TAG) == null) {
            LoginPromptBottomSheet().show(supportFragmentManager, LOGIN_PROMPT_TAG)
        }
    }

    /** Tells a user who may not open the history (not signed in) to log in first. */
    fun showAccessRestricted() {
        Utils.showMessage(this, getString(R.string.history_ploader))
    }

    companion object {
        private const val ORDERS_TAG = "myOrders"
        private const val LOGIN_PROMPT_TAG = "loginPrompt"

        /** Set when a favourite was toggled here, so the lists reload it. */
        @JvmField
        var isFavouriteUpdated: Boolean = false

        /** Set when the sell side was chosen, so the order form opens on it. */
        @JvmField
        var isSellClicked: Boolean = false
    }
}
