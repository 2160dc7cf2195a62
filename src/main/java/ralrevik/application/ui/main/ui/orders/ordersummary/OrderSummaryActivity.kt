/*
 * Shows one order's summary as a two-page tabbed screen: an order detail page and a trade history
 * page. onCreate reads the order id, source and origin screen from the intent extras, then sets up
 * the shared header with the logo and close icon and the orders title. It then fills the pager
 * adapter with both fragments and binds tab labels to pager positions. The parcelled OrderHistory
 * is read and passed to the fragments only when the origin screen matches the order_history
 * string; otherwise they receive null.
 */
package ralrevik.application.ui.main.ui.orders.ordersummary

import bindings.ActivityOrderSummaryBinding
import adapters.OrderSummaryPagerAdapter
import listeners.ButtonClickListener
import app.ui.base.BaseActivity

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.models.OrderHistory

class OrderSummaryActivity : BaseActivity(), ButtonClickListener {
    /**
     * Indexed by pager position, so this order must match the order of the addFragment calls:
     * detail first, then trade history.
     */
    val tabTitles = arrayOf("ORDER DETAIL", "TRADE HISTORY")
    private var binding: ActivityOrderSummaryBinding? = null
    /**
     * Defaults to empty so the comparison in onCreate falls into the else branch when the extra is
     * missing.
     */
    private var screenFrom = ""
    private var source: String? = null
    var orderId: Long = 0
    var orderHistory: OrderHistory? = null
    private var pagerAdapter: OrderSummaryPagerAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentExtras = intent.extras
        if (intentExtras != null) {
            // getLong yields 0 when the key is absent, so orderId stays 0 in that case.
            orderId = intentExtras.getLong("EXTRA_ORDER_ID")
            source = intentExtras.getString("EXTRA_SOURCE")
            screenFrom = intentExtras.getString("EXTRA_SCREEN_FROM", "")
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_summary)
        binding?.layoutHeader?.txtTitle?.visibility = View.GONE
        binding?.layoutHeader?.imgLogo?.visibility = View.VISIBLE
        binding?.layoutHeader?.imgBack?.visibility = View.GONE
        binding?.layoutHeader?.imgClose?.visibility = View.VISIBLE
        binding?.layoutHeader?.dialogTitle?.text = getString(R.string.dashboard_side_menu_orders)
        binding?.layoutHeader?.listener = this
        pagerAdapter = OrderSummaryPagerAdapter(supportFragmentManager, lifecycle)
        // The origin screen is compared against a resource string, so a caller must put exactly
        // that localized text in EXTRA_SCREEN_FROM to get the history object forwarded.
        if (screenFrom == resources.getString(R.string.order_history)) {
            orderHistory = intent.getParcelableExtra("EXTRA_ORDER_HISTORY_DATA")
            pagerAdapter!!.addFragment(OrderDetailFragment.newInstance(orderId, source, screenFrom, orderHistory))
            pagerAdapter!!.addFragment(TradeHistoryFragment.newInstance(orderId, source, screenFrom, orderHistory))
        } else {
            pagerAdapter!!.addFragment(OrderDetailFragment.newInstance(orderId, source, screenFrom, null))
            pagerAdapter!!.addFragment(TradeHistoryFragment.newInstance(orderId, source, screenFrom, null))
        }
        binding?.pager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.pager?.adapter = pagerAdapter
        // Swiping is turned off, so tapping a tab is the only way to move between the two pages.
        binding?.pager?.isUserInputEnabled = false
        TabLayoutMediator(binding?.tabLayout!!, binding?.pager!!) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    /**
     * Back closes the whole activity rather than stepping back between pager pages.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Receives header clicks through the binding listener set in onCreate; only the close icon
     * finishes the screen, and any other id is ignored.
     */
    override fun onButtonClick(view: View?) {
        if (view!!.id == R.id.imgClose)
            finish()
    }
}
