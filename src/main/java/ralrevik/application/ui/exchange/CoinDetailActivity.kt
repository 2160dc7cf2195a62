package ralrevik.application.ui.exchange

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.exchange.order.MyOrdersFragment
import app.ui.portfolio.LoginPromptBottomSheet
import ralrevik.application.R
import ralrevik.application.utils.Utils

/**
 * The exchange screen of the selected trade pair (TradeManager): the pair's name and, below it,
 * the user's orders of the pair (MyOrdersFragment, opened on its pending tab).
 */
class CoinDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pair = TradeManager.getInstance().selectedTradePair
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply {
            text = pair?.tradePairName.orEmpty()
            textSize = 20f
            setPadding(32, 32, 32, 16)
        })
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, MyOrdersFragment(), ORDERS_TAG).commitNow()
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
        private const val CONTAINER_ID = 0x00c0de01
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
