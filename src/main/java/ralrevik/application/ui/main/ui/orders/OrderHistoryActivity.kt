/*
 * Shows order history by hosting CoinFilterFragment in main_frame under a header whose back icon
 * is routed through onButtonClick. When the screen is launched with a "pairName" extra, it builds
 * a FilterValueState holding the pair in slash form, marked as coming from exchange. That state is
 * passed to the fragment in its arguments along with a flag to pre-apply filters. Without the
 * extra, the fragment starts with no arguments.
 */
package ralrevik.application.ui.main.ui.orders

import bindings.OrderHistoryBinding
import prefs.PreferenceStore
import listeners.ButtonClickListener
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.ui.base.BaseActivity
import fragments.CoinFilterFragment
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.bottomsheetnavigation.filter.FilterValueState

class OrderHistoryActivity : BaseActivity(), ButtonClickListener {

    /**
     * replace removes any fragment already in main_frame; the tag is the class's simple name, for
     * example "CoinFilterFragment".
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.commit {
            replace(R.id.main_frame, fragment, fragment::class.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: OrderHistoryBinding = DataBindingUtil.setContentView(this, R.layout.order_history)

        binding.header.ivLogo.visibility = View.GONE
        binding.header.ivStartIcon.visibility = View.VISIBLE
        binding.header.ivToolbarTitle.text = getString(R.string.string_order_history)
        // The activity itself receives header clicks through onButtonClick.
        binding.header.listener = this

        // Only a launch that carries "pairName" gets the pre-filtered fragment; otherwise the else
        // branch shows it unfiltered.
        if (intent != null && intent.hasExtra("pairName")) {
            val extras = intent.extras
            val pairName = extras?.getString("pairName", "").toString()
            // Every dash becomes a slash, for example "BTC-USDT" becomes "BTC/USDT".
            val pairNameSplit = pairName.replace("-", "/")
            val filterValue = FilterValueState().apply {
                this.pairName = pairNameSplit
                PreferenceStore.getString("PREF_IS_EXCHANGE_ALLOW")
                activity = "JalteRel"
                isFromExchange = true
            }

            val coinFilterFragment = CoinFilterFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("shouldPreApplyFiltersForOrderHistory", true)
                    // putParcelable requires FilterValueState to be Parcelable so it can travel in
                    // the arguments Bundle.
                    putParcelable("filterValue", filterValue)
                }
            }
            showFragment(coinFilterFragment)
        } else {
            showFragment(CoinFilterFragment())
        }
    }

    /**
     * Only R.id.icBack is handled; clicks from any other id do nothing.
     */
    override fun onButtonClick(view: View?) {
        when (view!!.id) {
            R.id.icBack -> onBackPressed()
        }
    }

}
