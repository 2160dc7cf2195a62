/*
 * Shows a balance header for the selected coin above a two-page tabbed pager. The header text is
 * read from CoinManager's selected coin and from WalletBalanceManager. It is refreshed after
 * activity creation, on FiatCoinTrendingChange bus events and when screenState's LiveData emits.
 * Changing pages forwards the position to accountUiState, toggles the toolbar search icon,
 * restyles the tab fonts and expands or collapses the app bar. Bus registration in onCreateView is
 * paired with unregistration in onDestroyView, so events only reach the fragment while the binding
 * exists.
 */
package app.ui.portfolio

import Cj.*
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.telemetry.DecimalUtils
import databinding.PortfolioBinding
import app.tasks.FontResolver
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.PreferenceStore
import shared.SharedViewModel
import common.StringUtils
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.utils.Utils
import kotlinx.coroutines.Dispatchers

class PortfolioFragment ( ) : BaseFragment ( ) {

    /**
     * Set in onViewCreated; it holds the two page fragments in tab order.
     */
    private var pagerAdapter: PortfolioPagerAdapter?                = null
    var coinBottomSheet      : PortfolioCoinBottomSheet?        = null
    var portfolioDialog      : PortfolioDialog?                 = null
    lateinit var fragmentPortfolioBinding   : PortfolioBinding
    private val pendingItems = ArrayList<Any?>()

    /**
     * Scoped to this fragment through Koin, while accountUiState and sharedViewModel are shared
     * with the host activity.
     */
    private val screenState: BuySellScreenState by viewModel()

    private val accountUiState: AccountUiState by activityViewModels()

    private val sharedViewModel: SharedViewModel by activityViewModel()

    /**
     * Runs after onCreateView, so the binding is already inflated. Passing false for
     * refreshWidgets fills the header without raising the portfolio and wallet refresh flags.
     */
    override fun onActivityCreated ( savedInstanceState: Bundle? ) {
        super.onActivityCreated ( savedInstanceState )
        fragmentPortfolioBinding.layoutHeader.tvHeaderLabel.text = "Balance "

        if (Utils.isLoggedIn()) {
            fragmentPortfolioBinding.layoutHeader.tvHeaderHeading.setText (fullName())
            fragmentPortfolioBinding.layoutHeader.tvHeaderMainValue.setText(  formatBalance() )
            fragmentPortfolioBinding.layoutHeader.tvHeaderUnit.setText (  currencySymbol() )
            updateHeader(   PreferenceStore.getBoolean( "PREF_IS_HIDE_PORTFOLIO_VALUES")  , false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered before inflation and unregistered in onDestroyView, because onEvent writes
        // straight into the binding.
        EventBus.getDefault().register(this)
        fragmentPortfolioBinding = DataBindingUtil.inflate(
            inflater, R.layout.portfolio, container, false,null
        )
        fragmentPortfolioBinding.setScreenState(screenState)
        return fragmentPortfolioBinding.root
    }

    override fun onDestroyView ( ) {
        activity?.let {
            Glide.get(it).clearMemory()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Only a FiatCoinTrendingChange carrying a non-null coin with a non-empty symbol triggers a
     * refresh. The coin itself is not displayed; all three values are read again from CoinManager.
     */
    @Subscribe
    fun onEvent (messageEvent: MessageEvent) {
        if (messageEvent.type == MessageType.FiatCoinTrendingChange.value) {
            val newMarketTrendingData = messageEvent.data as Coin?
            if (newMarketTrendingData != null && !TextUtils.isEmpty(newMarketTrendingData.currencySymbol)) {
                fragmentPortfolioBinding.layoutHeader.tvHeaderHeading.text = fullName()
                fragmentPortfolioBinding.layoutHeader.tvHeaderMainValue.text = formatBalance()
                fragmentPortfolioBinding.layoutHeader.tvHeaderUnit.text = currencySymbol()
            }
        }
    }

    override fun onResume () {
        super.onResume()
        // Emptied on every resume.
        pendingItems.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The titles are indexed by tab position, so their order must match the order of the pages
        // added below.
        val titles = arrayOf(getString(2131953163), getString(2131951991))

        val adapter = PortfolioPagerAdapter(childFragmentManager, lifecycle)
        // Position 0 is the overview page and position 1 is the assets page; pageChangeCallback
        // relies on this mapping.
        adapter.fragments.add(PortfolioOverviewFragment())
        adapter.fragments.add(PortfolioAssetsFragment())
        pagerAdapter = adapter

        val pager = fragmentPortfolioBinding.viewPager
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.registerOnPageChangeCallback(pageChangeCallback)
        pager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through tab selection.
        pager.isUserInputEnabled = false

        // Passing false for autoRefresh means tabs are built from the adapter only when the
        // mediator attaches.
        TabLayoutMediator(fragmentPortfolioBinding.tabLayout, fragmentPortfolioBinding.viewPager, false) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // A change to the hide flag masks or restores the value and also raises both refresh flags
        // on accountUiState.
        screenState.hidePortfolioValues.observe(viewLifecycleOwner) { isHidden ->
            updateHeader(isHidden, true)
        }
        screenState.shadowVisible.observe(viewLifecycleOwner) { isVisible ->
            setShadowVisible(isVisible)
        }
        // Re-reads the stored preference rather than the LiveData and leaves the refresh flags
        // untouched.
        screenState.refreshHeaderEvent.observe(viewLifecycleOwner) {
            updateHeader(PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES"), false)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Runs in the activity-scoped view model's scope with its exception handler, so the
            // selection is not tied to this fragment's view.
            accountUiState.viewModelScope.launch(Dispatchers.c.s(accountUiState.exceptionHandler)) {
                accountUiState.selectPage(position)
            }

            (activity as? MainActivity)?.setNavVisible(true)

            setShadowVisible(false)
            val isFirstPage =  position == 0
            if (activity is MainActivity )  {
                (activity as? MainActivity)?.let {
                    // The search icon is shown only on page 1, and search is reset on every page
                    // change.
                    it.homeBinding.layoutToolbar.imgSearchPortfolio.visibility = if( position == 1 )    View.VISIBLE else View.GONE
                    it.resetSearch()
                }
            }

            // Every tab is reset to the same pixel size. Only the selected tab gets the bold font,
            // and the rest get the regular one.
            for (i in 0 until fragmentPortfolioBinding.tabLayout.tabCount) {
                val tab = fragmentPortfolioBinding.tabLayout.getTabAt(i)
                // second child of the tab view holds the title
                val nameTextView = tab?.view?.getChildAt(1) as TextView
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.xx_large))
                nameTextView.typeface = if (  tab!!.isSelected  )
                    FontResolver.getFont(R.font.font_bold, requireContext())
                else
                    FontResolver.getFont(R.font.font_regular, requireContext())
            }
            /*******************************/
            /** Handles Appbar Visibility **/
            /*****************************/
            val scrollRequired = !isFirstPage
            // Page 0 always expands the app bar. Any other page collapses it unless the behavior's
            // offset is above 0, in which case the method returns early. For example, page 1 with
            // an offset of 0 collapses the bar.
            val lp = fragmentPortfolioBinding.appBar.layoutParams
            if (lp is CoordinatorLayout.LayoutParams) {
                val behavior = lp.behavior
                if (behavior is AppBarLayout.Behavior) {
                    val appbarOffset = behavior.topAndBottomOffset
                    if (scrollRequired) {
                        if (appbarOffset > 0) return
                        fragmentPortfolioBinding.appBar.setExpanded(false)
                    } else {

                        fragmentPortfolioBinding.appBar.setExpanded(true)
                    }

                }
            }
        }
    }

    /**
     * When isHide is true, only the main value is masked; the heading and unit keep whatever text
     * they last had. The refresh flags are set independently of isHide.
     */
    fun updateHeader(isHide:Boolean, refreshWidgets: Boolean){
        if( !isHide){
            fragmentPortfolioBinding.layoutHeader.tvHeaderHeading .text = fullName()
            fragmentPortfolioBinding.layoutHeader.tvHeaderMainValue    .text = formatBalance()
            fragmentPortfolioBinding.layoutHeader.tvHeaderUnit         .text = currencySymbol()
        } else {
            val dimension = resources.getDimension(R.dimen.x_large)
            // The mask is drawn at the x_large dimension in the ece colour.
            StringUtils.maskValue( context , fragmentPortfolioBinding.layoutHeader.tvHeaderMainValue, dimension, R.color.ece)
        }

        if(refreshWidgets) {
            accountUiState.shouldRefreshPortfolio.value = true
            accountUiState.shouldRefreshWallet.value = true
        }
    }

    /**
     * Called on each page change with false and whenever shadowVisible emits.
     */
    fun setShadowVisible( isVisible:Boolean) {
        fragmentPortfolioBinding.shadowView.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    /** HELPERS **/
    /*************/
    private fun formatBalance( ): String {
        // A balance that is missing or null falls back to BigDecimal.ZERO, so formatCurrency gets
        // "0" instead of failing. toPlainString keeps large or small values out of exponent
        // notation.
        val coin = CoinManager.getInstance().getSelectedCoin()
        val amount = WalletBalanceManager().getBalance(coin.currencySymbol)?.balance ?: BigDecimal.ZERO
        var name = DecimalUtils.formatCurrency(amount.toPlainString(), 2, true)
        return name
    }

    /**
     * Falls back to a single space, whereas currencySymbol falls back to an empty string.
     */
    private fun fullName( ) =
        CoinManager.getInstance().getSelectedCoin().fullName ?: " "

    private fun currencySymbol( ) =
        CoinManager.getInstance().getSelectedCoin().currencySymbol ?: ""

    companion object

}
