/*
 * Drives an instant-trade home screen: a tabbed coin list with P2P entry cards that switches
 * between the list, a no-results view, an empty state and a login prompt. Coins from the
 * fragment's view model go into an InstantHomeAdapter, and a search query from an activity-scoped
 * order view model filters that adapter. Tab changes and adapter data changes both funnel into
 * updateEmptyStateVisibility, which decides which views show. Shimmers cover the content from view
 * creation until the view model reports loading finished. The EventBus subscription spans
 * onCreateView to onDestroyView and turns stored sort choices into the view model's sort order.
 */
package ralrevik.application.ui.main.ui.instant

import Cj.w_2
import instant.home.adapter.InstantHomeAdapter
import instant.home.adapter.filter
import instant.home.adapter.setOnExpressListingClickListener
import instant.home.adapter.setOnJalteRelCoinMenuClickListener
import instant.home.adapter.setOnJalteRelCoinFavouriteClickListener
import instant.home.adapter.setOneClickBuySellListener
import adapter.OnQuickTradeCoinMenuClickListener
import analytics.CleverTapHelper
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.instant.InstantResultCallback
import app.instant.InstantScrollListener
import app.instant.ScrollElevationListener
import com.bumptech.glide.Glide
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.material.tabs.TabLayout
import databinding.FragmentInstantHomeBinding
import databinding.LayoutP2pEntryPointsBinding
import dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ClickDebouncer
import manager.DataManager
import app.profile.OrderViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import prefs.PreferenceStore as AppPreferences
import task.RefreshTask
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.ui.webview.WebViewForLinksActivity
import ralrevik.application.utils.Utils
import ralrevik.application.utils.applyGradientText
import kotlinx.coroutines.Job

/**
 * Passed to its own adapter as the coin menu listener, so adapter menu actions come back through
 * onCoinSelected.
 */
class InstantHomeFragment : BaseFragment(), OnQuickTradeCoinMenuClickListener {

    /**
     * Assigned only in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentInstantHomeBinding
    internal val viewModel: InstantHomeViewModel by viewModels()
    /**
     * Activity-scoped through Koin, so the search query and trade history are shared with other
     * fragments of the same activity.
     */
    internal val tradeViewModel: OrderViewModel by activityViewModel()
    private val dataManager: DataManager by inject()

    /**
     * Registered at construction because result launchers must be registered before the fragment
     * is created; the empty callback ignores the permission result.
     */
    internal val tradeLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    internal val currencyPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InstantResultCallback(this))
    internal var job: Job? = null
    /**
     * Created on first need by showLoadingDialog and dropped in onDestroyView, so a dialog never
     * outlives the view it was shown over.
     */
    private var loadingDialog: LoadingDialog? = null

    // Shows the list, the empty state or the login prompt depending on the tab, the search text and the list size.
    internal fun updateEmptyStateVisibility() {

        // All tab: login state decides between the login prompt and the content. Example: no
        // search, zero items, logged out leaves only the login prompt visible.
        if (viewModel.selectedTabValueLiveData.value == InstantHomeViewModel.TabSelection.AllSelection) {
            // A null query counts as empty, so no active search.
            if ((tradeViewModel.searchQuery.value ?: "").isEmpty()) {
                val adapter = binding.rvCoins.adapter
                // A null adapter takes the non-empty branch; this happens on the first call from
                // onViewCreated, which runs before the adapter is attached.
                if (adapter != null && adapter.itemCount == 0) {
                    if (Utils.isUserLoggedIn()) {
                        binding.layoutEmptyState.root.visibility = View.VISIBLE
                        binding.layoutLoginPrompt.root.visibility = View.GONE
                    } else {
                        binding.layoutEmptyState.root.visibility = View.GONE
                        binding.layoutLoginPrompt.root.visibility = View.VISIBLE
                    }
                    binding.tabLayout.visibility = View.GONE
                    binding.layoutP2pEntryPoints.root.visibility = View.GONE
                    binding.rvCoins.visibility = View.GONE
                    binding.layoutNoResults.root.visibility = View.GONE
                } else {
                    // Even with coins loaded, a logged-out user sees only the login prompt, never
                    // the list.
                    if (Utils.isUserLoggedIn()) {
                        binding.tabLayout.visibility = View.VISIBLE
                        binding.layoutP2pEntryPoints.root.visibility = View.VISIBLE
                        binding.rvCoins.visibility = View.VISIBLE
                        binding.layoutLoginPrompt.root.visibility = View.GONE
                    } else {
                        binding.tabLayout.visibility = View.GONE
                        binding.layoutP2pEntryPoints.root.visibility = View.GONE
                        binding.rvCoins.visibility = View.GONE
                        binding.layoutLoginPrompt.root.visibility = View.VISIBLE
                    }
                    binding.layoutEmptyState.root.visibility = View.GONE
                    binding.layoutNoResults.root.visibility = View.GONE
                }
            } else {
                // An active search with zero matches shows no-results with tabs and P2P cards
                // whatever the login state; login only matters once there are matches.
                val adapter = binding.rvCoins.adapter
                if (adapter != null && adapter.itemCount == 0) {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.layoutP2pEntryPoints.root.visibility = View.VISIBLE
                    binding.layoutNoResults.root.visibility = View.VISIBLE
                    binding.layoutLoginPrompt.root.visibility = View.GONE
                    binding.layoutEmptyState.root.visibility = View.GONE
                    binding.rvCoins.visibility = View.GONE
                } else {
                    if (Utils.isUserLoggedIn()) {
                        binding.tabLayout.visibility = View.VISIBLE
                        binding.layoutP2pEntryPoints.root.visibility = View.VISIBLE
                        binding.rvCoins.visibility = View.VISIBLE
                        binding.layoutLoginPrompt.root.visibility = View.GONE
                    } else {
                        binding.tabLayout.visibility = View.GONE
                        binding.layoutP2pEntryPoints.root.visibility = View.GONE
                        binding.rvCoins.visibility = View.GONE
                        binding.layoutLoginPrompt.root.visibility = View.VISIBLE
                    }
                    binding.layoutEmptyState.root.visibility = View.GONE
                    binding.layoutNoResults.root.visibility = View.GONE
                }
            }
        } else {
            // On any tab other than All, the login prompt and empty state never show; only item
            // count picks list or no-results.
            binding.layoutLoginPrompt.root.visibility = View.GONE
            // Both search branches set the same views the same way, so the query has no effect on
            // this tab.
            if ((tradeViewModel.searchQuery.value ?: "").isEmpty()) {
                val adapter = binding.rvCoins.adapter
                if (adapter != null && adapter.itemCount == 0) {
                    binding.layoutEmptyState.root.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.layoutP2pEntryPoints.root.visibility = View.VISIBLE
                    binding.rvCoins.visibility = View.GONE
                    binding.layoutNoResults.root.visibility = View.VISIBLE
                } else {
                    binding.layoutEmptyState.root.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.layoutP2pEntryPoints.root.visibility = View.VISIBLE
                    binding.rvCoins.visibility = View.VISIBLE
                    binding.layoutNoResults.root.visibility = View.GONE
                }
            } else {
                val adapter = binding.rvCoins.adapter
                if (adapter != null && adapter.itemCount == 0) {
                    binding.layoutEmptyState.root.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.layoutP2pEntryPoints.root.visibility = View.VISIBLE
                    binding.rvCoins.visibility = View.GONE
                    binding.layoutNoResults.root.visibility = View.VISIBLE
                } else {
                    binding.layoutEmptyState.root.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.layoutP2pEntryPoints.root.visibility = View.VISIBLE
                    binding.rvCoins.visibility = View.VISIBLE
                    binding.layoutNoResults.root.visibility = View.GONE
                }
            }
        }

    }

    internal fun styleSelectedTab(selectedTab: TabLayout.Tab) {
        // Takes child index 1 of the tab view as its label; a different tab layout makes this cast
        // throw ClassCastException.
        val myLinearLayout = selectedTab.view.getChildAt(1) as TextView
        myLinearLayout.setTextColor(Color.WHITE)

        val colorOne = ContextCompat.getColor(requireContext(), R.color.tab_color_one_color)
        val colorTwo = ContextCompat.getColor(requireContext(), R.color.tab_color_two_color)
        myLinearLayout.applyGradientText(lifecycleScope, colorOne, colorTwo)
    }

    internal fun styleUnselectedTab(selectedTab: TabLayout.Tab) {
        val myLinearLayout = selectedTab.view.getChildAt(1) as TextView
        myLinearLayout.setTextColor(Color.WHITE)
        val colorOne = ContextCompat.getColor(requireContext(), R.color.dark_grey_one_color)
        // Both gradient stops are the same grey, so unselected labels render as flat grey.
        val colorTwo = ContextCompat.getColor(requireContext(), R.color.dark_grey_one_color)
        myLinearLayout.applyGradientText(lifecycleScope, colorOne, colorTwo)

    }

    override fun openWebViewLink() {
        // Opens the P2P learning link with an empty third argument.
        WebViewForLinksActivity.start(
            requireActivity(),
            getString(R.string.p2p_learn_to_trade_link_url),
            ""
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On success only request code 1002 is acted on, and only when it carries a
        // "selectedCurrency" extra; a missing extra is logged and the view model gets nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1002) {
                val tradeCurrency = data.getStringExtra("selectedCurrency")
                if (tradeCurrency == null) {
                    w_2.h(
                        "InstantHomeFragment",
                        "Returned Trade denomination currency is null!"
                    )
                } else {
                    viewModel.sendEvent(tradeCurrency)
                }
            }
        } else {
            // Any non-OK result or missing data, whatever the request code, reloads local trade
            // history.
            lifecycleScope.launch {
                tradeViewModel.fetchLocalTradeHistoryFromDb()
            }
            // The currency picker left without a pick: the tab of the shown currency is selected again.
            if (requestCode == 1002) lifecycleScope.launch { handleNoSelectionFromMoreTab() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs RefreshTask once per fragment creation and only for a logged-in user, not on every
        // view recreation.
        if (Utils.isUserLoggedIn()) {
            RefreshTask(requireContext(), 0).execute()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instant_home, container, false)
        // setupTabs hops to Default and back to Main, so the tab listener is added asynchronously;
        // a tab selected before that is not restyled.
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                setupTabs()
            }
        }
        // Shimmers stay up and content stays hidden until isLoading emits false in onViewCreated.
        binding.shimmerTabs.startShimmer()
        binding.shimmerTabs.visibility = View.VISIBLE
        binding.shimmerCoins.startShimmer()
        binding.shimmerCoins.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE
        // Must stay paired with the unregister in onDestroyView; registering the same subscriber
        // twice makes EventBus throw.
        EventBus.getDefault().register(this)
        return binding.root
    }

    private suspend fun setupTabs() {
        withContext(Dispatchers.Main) {
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    styleSelectedTab(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    styleUnselectedTab(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Glide.get returns the app-wide instance, so this clears every cached image in memory,
        // not just this screen's.
        activity?.let { Glide.get(it).clearMemory() }
        EventBus.getDefault().unregister(this)
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * With the default thread mode this runs on the poster's thread, and the LiveData value
     * assignment below needs the main thread, so sort events must be posted from main.
     */
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {

        // The stored integer maps to a SortOption; only trending and new change the sort and log
        // analytics with the stored user number, and any other option leaves the sort as it was.
        if (messageEvent.type == MessageType.InstantTradeSortUpdated.value) {
            try {
                val dralaRoSortedBy: Int =
                    AppPreferences.getIntPreferences("prefDralaRoSortingChoice")
                val sortOption = InstantHomeViewModel.SortOption.fromOrder(dralaRoSortedBy)
                if (sortOption.byTrending()) {
                    viewModel.getSortOrderLazy().value = InstantHomeViewModel.SortOption.Trending
                    AnalyticsManager.logInstantSortEvent(
                        "trending",
                        AppPreferences.getStringPreferences("prefUserNumber")
                    )
                } else if (sortOption.byNew()) {
                    viewModel.getSortOrderLazy().value = InstantHomeViewModel.SortOption.New
                    AnalyticsManager.logInstantSortEvent(
                        "new",
                        AppPreferences.getStringPreferences("prefUserNumber")
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each return to the screen reloads history, hides no-results until the next visibility
        // pass, resumes in-app messages and restarts price updates.
        tradeViewModel.fetchLocalTradeHistoryFromDb()
        binding.layoutNoResults.root.visibility = View.GONE
        resumeInAppNotifications()
        viewModel.startPriceUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lifecycleScope dispatches on Main.immediate, so this runs at once, before the adapter is
        // set further down.
        viewLifecycleOwner.lifecycleScope.launch {
            updateEmptyStateVisibility()
        }

        /*Trade home list*/
        val paddingPx = Utils.dpToPx(
            resources.displayMetrics,
            8
        )
        lifecycleScope.launch {
            binding.rvCoins.setPadding(0, 0, 0, paddingPx)
        }

        viewModel.selectedTabValueLiveData.observe(viewLifecycleOwner) {
            updateEmptyStateVisibility()
        }
        // Only an explicit false reveals content; true or null leaves the shimmers, and a later
        // true does not bring them back.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == false) {
                binding.shimmerTabs.visibility = View.GONE
                binding.shimmerCoins.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
            }
        }

        binding.rvCoins.setOnScrollChangeListener(InstantScrollListener(this))

        binding.layoutNoResults.setIcon(R.drawable.ic_preview_active)
        binding.layoutNoResults.setTitle(getString(R.string.instant_preview))
        binding.layoutNoResults.setDescription(getString(R.string.instant_no_previous_trades))

        binding.layoutEmptyState.setIcon(R.drawable.ic_empty_state)
        binding.layoutEmptyState.setTitle(getString(R.string.instant_no_network_error_title))
        binding.layoutEmptyState.setDescription(getString(R.string.instant_no_network_error_details))
        // The empty-state and login-prompt buttons get debounced handlers with empty bodies.
        ClickDebouncer.setOnClick({
        }, binding.layoutEmptyState.tvGoToAllCoins)

        binding.layoutLoginPrompt.setIcon(R.drawable.ic_empty_state_new)
        binding.layoutLoginPrompt.setTitle(getString(R.string.instant_empty_state_new_title))
        binding.layoutLoginPrompt.setDescription(getString(R.string.instant_empty_state_new_detail))
        ClickDebouncer.setOnClick({
        }, binding.layoutLoginPrompt.tvLogin)
        ClickDebouncer.setOnClick({
        }, binding.layoutLoginPrompt.tvSignup)

        binding.rvCoins.setHasFixedSize(true)
        val recyclerView = binding.rvCoins
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val instantHomeAdapter = InstantHomeAdapter()
        // Kept per view creation: the last list submitted and the layout state saved around each
        // submit.
        var previousCoins: List<InstantTradeCoin>? = null
        var scrollState: Parcelable? = null
        viewModel.coinList.observe(viewLifecycleOwner) { coins ->
            if (coins != previousCoins) {
                // Layout state is saved before submitList and restored after, to keep the visible
                // position when contents change.
                scrollState = recyclerView.layoutManager?.onSaveInstanceState()
                instantHomeAdapter.submitList(coins)
                recyclerView.layoutManager?.onRestoreInstanceState(scrollState)
                previousCoins = coins
            }
        }
        tradeViewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            instantHomeAdapter.filter(query)
        }

        instantHomeAdapter.coinClickCallback = {
        }

        instantHomeAdapter.setOnExpressListingClickListener {
        }

        instantHomeAdapter.setOnJalteRelCoinMenuClickListener(this)

        instantHomeAdapter.setOnJalteRelCoinFavouriteClickListener {
        }

        instantHomeAdapter.setOneClickBuySellListener {
        }

        // Only whole-list changes, inserts and removals trigger a visibility recompute; moves and
        // item-range changes do not.
        instantHomeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyStateVisibility()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateEmptyStateVisibility()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateEmptyStateVisibility()
            }
        })
        // The adapter is attached after the observer is registered, so its first data already
        // triggers a recompute.
        recyclerView.adapter = instantHomeAdapter
        // Drops any earlier RecyclerView scroll listeners before adding the elevation one; the
        // View scroll-change listener set above is separate and stays.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(ScrollElevationListener(this))

        // Returning false leaves every touch to the RecyclerView's normal handling.
        binding.rvCoins.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }

        viewModel.loaderEvent.observe(viewLifecycleOwner) {
        }

        val layoutP2pEntryPointsBinding: LayoutP2pEntryPointsBinding = binding.layoutP2pEntryPoints
        viewModel.p2pEntryPoints.observe(viewLifecycleOwner) {
        }
        layoutP2pEntryPointsBinding.cardP2pBuy.setOnClickListener {
        }
        layoutP2pEntryPointsBinding.cardP2pSell.setOnClickListener {
        }
        layoutP2pEntryPointsBinding.cardP2pOrders.setOnClickListener {
        }
        layoutP2pEntryPointsBinding.cardP2pLearn.setOnClickListener {
        }

        viewModel.refreshEvent.observe(viewLifecycleOwner) {
        }
    }

    private fun resumeInAppNotifications() {
        // Reads the CleverTap API through the helper's shared instance for this context.
        val cleverTap: CleverTapAPI = CleverTapHelper.getInstance(requireContext()).cleverTapApi
        cleverTap.resumeInAppNotifications()
    }

    override fun onCoinSelected(coin: InstantTradeCoin) {
        // Menu selections from the adapter are passed on to the view model's delayed selection.
        viewModel.selectCoinLater(coin)
    }

    /**
     * Tints the text and icon with the disabled colour and disables the button; a null drawable
     * still leaves the button disabled but iconless.
     */
    internal fun styleButton(button: AppCompatTextView, iconId: Int) {
        button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.balanced_disabled_button_text_color
            )
        )
        val drawable: Drawable? =
            ContextCompat.getDrawable(requireContext(), iconId)
        if (drawable != null) {
            // mutate gives this drawable its own state so the tint does not spread to other users
            // of the same resource.
            DrawableCompat.setTint(
                drawable.mutate(),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.balanced_disabled_button_text_color
                )
            )
            // setCompoundDrawables draws with the drawable's own bounds, so without these 60 by 60
            // pixel bounds the icon would not appear at a useful size.
            drawable.setBounds(
                0,
                0,
                60,
                60
            )
            button.setCompoundDrawables(drawable, null, null, null)
        }
        button.isEnabled = false
    }

    fun showLoadingDialog(animatedDrawableId: Int, message: String) {
        // Does nothing for a logged-out user. The dialog is built once with the first call's
        // drawable and message; a later call with another message reshows the old dialog
        // unchanged.
        if (Utils.isUserLoggedIn()) {
            if (loadingDialog == null) {
                LoadingDialog(
                    requireContext(),
                    animatedDrawableId,
                    message
                ).also { loadingDialog = it }.show()
            } else if (loadingDialog!!.isShowing) {
            } else {
                loadingDialog!!.show()
            }
        }
    }


    /**
     * Exposes the visibility recompute as a static-style call that forwards to the given fragment.
     */
    companion object {
        /** The compiler's stability marker of the class, as the shrunk tab observer reads it. */
        internal const val counter = 0

        /** [fragment]'s list, empty state or login prompt, as the adapter's contents now ask (AdapterChangeObserver). */
        internal fun updateEmptyStateVisibility(fragment: InstantHomeFragment) = fragment.updateEmptyStateVisibility()
    }
}
