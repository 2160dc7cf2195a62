package ralrevik.application.ui.main.ui.instant

import androidx.fragment.app.Fragment
import app.instant.InstantClickListener
import app.instant.InstantEventHandler
import app.instant.InstantLambda
import app.instant.InstantResultCallback
import app.instant.PercentDiffSortClickListener
import app.instant.PriceSortClickListener
import app.instant.VolumeSortClickListener
import app.instant.shimmerInflateCoroutine
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.adapter.FragmentHost
import adapter.OnQuickTradeCoinMenuClickListener
import instant.home.adapter.setOnJalteRelCoinMenuClickListener
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import app.ui.portfolio.LoginPromptBottomSheet
import instant.home.adapter.InstantHomeAdapter
import instant.home.adapter.setOnJalteRelCoinFavouriteClickListener
import instant.home.adapter.setOnExpressListingClickListener
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.main.CoinListScreen
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.TabJoin
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption

/**
 * The quick trade list's join to the main screen: once the list's view exists, its tabs (favourites
 * and the quote currencies, HandleTabsCoroutine) are built, a coin's star toggles it through
 * FavouriteClickHandler (a guest gets the login prompt) with a toast of the outcome, and the list
 * becomes the screen's [MainActivity.coinsFragment], so the toolbar's sort choices apply to it.
 */
object InstantTabJoin : TabJoin {

    override fun join(activity: MainActivity, screen: Fragment) {
        val fragment = screen as InstantHomeFragment
        val owner = fragment.viewLifecycleOwner
        val spacing = fragment.resources.getDimensionPixelSize(R.dimen.spacing_size_1x)
        owner.lifecycleScope.launch { HandleTabsCoroutine(fragment, spacing)() }
        (fragment.binding.rvCoins.adapter as? InstantHomeAdapter)?.setOnJalteRelCoinFavouriteClickListener { coin ->
            if (coin.canMarkFavourite) {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(viewModel.exceptionHandler) { FavouriteClickHandler(viewModel, coin)() }
            } else if (!fragment.childFragmentManager.isStateSaved) {
                LoginPromptBottomSheet().show(fragment.childFragmentManager, "instantLoginPrompt")
            }
        }
        // The first list's arrival (shimmers off, the notification prompt), the list's events (their
        // screens and sheets) and each favourite toggle's outcome (a snackbar) go to InstantEventHandler.
        val fetching = InstantEventHandler(fragment, 0)
        fragment.viewModel.fetchingProgress.observe(owner) { fetching(it) }
        val events = InstantEventHandler(fragment, 1)
        fragment.viewModel.uiEvents.observe(owner) { events(it) }
        val toasts = InstantEventHandler(fragment, 2)
        fragment.viewModel.instantTradeFavouritesToast.observe(owner) { toasts(it) }
        // The selected tab sets the header, the guest's banner or card and the More tab's label
        // (InstantLambda 0); the banner's button opens registration (InstantLambda 1).
        val tabObserver = InstantLambda(fragment, 0)
        fragment.viewModel.selectedTabValueLiveData.observe(owner) { tabObserver(it) }
        fragment.binding.currencyRegisterBanner.root.setOnClickListener { InstantLambda(fragment, 1)(it) }
        // The column heads sort the list by name, price, volume or 24h change, each tap flipping
        // the direction.
        fragment.binding.tvSortCoin.setOnClickListener(InstantClickListener(fragment, 0))
        fragment.binding.tvSortPrice.setOnClickListener(PriceSortClickListener(0, fragment))
        fragment.binding.tvSortVolume.setOnClickListener(VolumeSortClickListener(0, fragment))
        fragment.binding.tvSortChange.setOnClickListener(PercentDiffSortClickListener(0, fragment))
        shimmerInflateCoroutine(fragment)
        // The login card: log in or sign up for a guest, the KYC state for a signed-in user; its
        // actions navigate from the list (InstantHomeFragmentDirections).
        InstantHomeFragmentDirections.attach(fragment.binding.root, activity)
        owner.lifecycleScope.launch { fragment.handleLoginCard() }
        // An express-listed coin's listing mark opens the newer-tokens sheet.
        (fragment.binding.rvCoins.adapter as? InstantHomeAdapter)?.setOnExpressListingClickListener { coin ->
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) { ExpressListingClickHandler(coin, viewModel)() }
        }
        (fragment.binding.rvCoins.adapter as? InstantHomeAdapter)?.let { adapter ->
            val viewModel = fragment.viewModel
            // A swipe of a row trades the coin (JalteRelSwipeListener acts on this screen).
            adapter.host = FragmentHost(fragment, 0)
            // The row's details button selects the coin and opens its menu (CoinSettingLoader).
            adapter.setOnJalteRelCoinMenuClickListener(object : OnQuickTradeCoinMenuClickListener by fragment {
                override fun onCoinSelected(coin: InstantTradeCoin) {
                    fragment.onCoinSelected(coin)
                    viewModel.viewModelScope.launch(viewModel.exceptionHandler) { CoinSettingLoader(viewModel, coin)() }
                }
            })
            // A tap on a row opens the coin's quick trade chart.
            val rowClicks = InstantResultCallback(fragment)
            adapter.coinClickCallback = { coin -> rowClicks.onClick(coin) }
        }
        val list = CoinList(activity, fragment)
        activity.coinsFragment = list
        // The list shows coins: the toolbar's sort applies to it.
        PreferenceStore.putBoolean("COINS", true)
        activity.updateSortToolbarState()
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (activity.coinsFragment === list) activity.coinsFragment = null
            }
        })
    }

    /**
     * The toolbar's sort choices on the quick trade list: "Top Gainers" (1) sorts by the 24h change,
     * highest first; "Trending" (2) by the feed's trending order; "Favourites" (3) shows the
     * favourites tab. The order is stored as the list's own sort ("prefDralaRoSortingChoice").
     */
    private class CoinList(private val activity: MainActivity, private val fragment: InstantHomeFragment) : CoinListScreen {

        override fun sortCoins() {
            val option = when (activity.sortChoice) {
                1 -> SortOption.PercentDiffDesc
                3 -> {
                    fragment.binding.tabLayout.getTabAt(0)?.select()
                    return
                }
                else -> SortOption.Trending
            }
            fragment.viewModel.getSortOrderLazy().value = option
            InstantHomeViewModel.saveSortOrder(option)
        }

        override fun applySorting() = sortCoins()
    }
}
