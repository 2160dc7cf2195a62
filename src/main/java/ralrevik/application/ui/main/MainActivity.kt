package ralrevik.application.ui.main

import co.belrabex.hyperkyc.ui.ActionDispatchClickListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.taldera.host.PacksActivity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseActivity
import binding.SheetValue
import app.ui.portfolio.LoginPromptBottomSheet
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.InstantTradeApi
import ralrevik.application.R
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.utils.Utils

/**
 * The main screen: a toolbar (menu, title, the coin sort and search), the portfolio header, and a
 * bottom navigation whose tabs (MainTab) host the area screens that MainTabFactory builds. The
 * intent picks the tab: "intentMainActivitySelectTab" names it ("mainActivityInstantTab",
 * "mainActivityPortfolioTab", ...; "mainActivityResetPIN" after a new PIN), "Setting" opens the
 * account home (the account tab), "Navigating" returns to the tab the user left, and a deep link ("is_deep_link" =
 * "yes" with "uri"/"intentData") opens the tab its path names. Guests get the login prompt for
 * the tabs that need an account.
 */
class MainActivity : BaseActivity() {

    lateinit var homeBinding: SheetValue

    /** The quick-trade coin list while it is shown; it registers itself here. */
    @JvmField
    var coinsFragment: CoinListScreen? = null

    /** Same as [coinsFragment]. */
    val coinListFragment: CoinListScreen?
        get() = coinsFragment

    /** The tab shown now. */
    var selectedTab: MainTab = MainTab.DEFAULT
        private set

    /** The deep link the screen was opened with, or null. */
    var deepLink: String? = null
        private set

    private var sortPopup: PopupWindow? = null

    /** True while selectTab marks the tab in the navigation, so its listener doesn't show it again. */
    private var syncingNav = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        InstantTradeApi.start(this)
        supportFragmentManager.registerFragmentLifecycleCallbacks(TabScreenJoiner(), false)
        addBottomNavItems()
        homeBinding.bottomNav.setOnItemSelectedListener { item ->
            val tab = MainTab.fromItemId(item.itemId) ?: return@setOnItemSelectedListener false
            syncingNav || showTab(tab)
        }
        val toolbar = homeBinding.layoutToolbar
        listOf(toolbar.imgMenu, toolbar.imgSort, toolbar.tvSortLabel, toolbar.imgSearchPortfolio, homeBinding.header.portfolioIcon)
            .forEach { view -> view.setOnClickListener { B1(this, it) } }
        val restored = MainTab.fromName(savedInstanceState?.getString(STATE_TAB))
        selectTab(restored ?: tabFromIntent(intent))
        // A tab refused (a guest's account tab, the account home opened over it) leaves the default tab shown.
        if (supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(selectedTab)) == null) selectTab(selectedTab)
        updateSortLabel()
        updateSortToolbarState()
        refreshCoinHeader()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(tabFromIntent(intent))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_TAB, selectedTab.name)
    }

    /** The tab the intent's extras name (see the class comment); the default tab otherwise. */
    private fun tabFromIntent(intent: Intent?): MainTab {
        if (intent == null) return MainTab.DEFAULT
        if (intent.getStringExtra(EXTRA_IS_DEEP_LINK) == "yes") {
            deepLink = intent.getStringExtra(EXTRA_URI) ?: intent.getStringExtra(EXTRA_INTENT_DATA)
            // The crypto packs live in their own host: a packs link opens it over the default tab.
            PacksActivity.showMyPacksOf(deepLink?.let { Uri.parse(it).lastPathSegment })?.let { PacksActivity.start(this, it) }
            tabOfLink(deepLink)?.let { return it }
        }
        val named = intent.getStringExtra(EXTRA_SELECT_TAB)
        if (named == RESET_PIN) {
            Utils.showToast(this, "Your PIN is set.")
            return MainTab.DEFAULT
        }
        MainTab.fromExtra(named)?.let { return it }
        if (intent.hasExtra(EXTRA_SETTING)) return MainTab.ACCOUNT
        if (intent.hasExtra(EXTRA_NAVIGATING)) {
            return MainTab.fromName(PreferenceStore.getString(PREF_LAST_TAB, null)) ?: MainTab.DEFAULT
        }
        return MainTab.DEFAULT
    }

    /** A link whose last path segment (or host) names a tab: ".../portfolio" opens the portfolio. */
    private fun tabOfLink(link: String?): MainTab? {
        if (link.isNullOrBlank()) return null
        val uri = Uri.parse(link)
        // A futures link (".../futures/wallet", ".../futures/detail/BTCUSDT") opens the futures tab at its route.
        if (uri.pathSegments.any { it.equals("futures", ignoreCase = true) }) return MainTab.FUTURES
        val key = (uri.lastPathSegment ?: uri.host)?.lowercase() ?: return null
        return MainTab.entries.firstOrNull { it.name.lowercase() == key || it.extraValue.lowercase() == key }
    }

    /** Shows [tab] and marks it in the bottom navigation (a guest gets the login prompt for an account tab). */
    fun selectTab(tab: MainTab) {
        if (!showTab(tab)) return
        syncingNav = true
        try {
            homeBinding.bottomNav.selectedItemId = tab.itemId
        } finally {
            syncingNav = false
        }
    }

    /**
     * Shows [tab]'s screen; false (selection refused) when a guest taps a tab that needs an account,
     * and for the account tab, which opens the account home instead.
     */
    private fun showTab(tab: MainTab): Boolean {
        if (!tab.guestAllowed && isGuestUser()) {
            showLoginPrompt()
            return false
        }
        if (tab == MainTab.ACCOUNT) {
            openMenu()
            return false
        }
        selectedTab = tab
        PreferenceStore.putString(PREF_LAST_TAB, tab.name)
        val manager = supportFragmentManager
        if (manager.isStateSaved) return true
        val tag = MainTabFactory.tagOf(tab)
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it.tag?.startsWith("mainTab:") == true && it.tag != tag }.forEach { transaction.hide(it) }
        val existing = manager.findFragmentByTag(tag)
        if (existing == null) transaction.add(R.id.main_container, MainTabFactory.create(tab, deepLink), tag) else transaction.show(existing)
        transaction.commitNow()
        resetSearch()
        updateToolbar()
        return true
    }

    private fun showLoginPrompt() {
        if (!supportFragmentManager.isStateSaved && supportFragmentManager.findFragmentByTag(LOGIN_PROMPT) == null) {
            LoginPromptBottomSheet().show(supportFragmentManager, LOGIN_PROMPT)
        }
    }

    /** Fills the bottom navigation with the tabs, in order. */
    fun addBottomNavItems() {
        val menu = homeBinding.bottomNav.menu
        menu.clear()
        MainTab.entries.forEach { tab -> menu.add(0, tab.itemId, tab.ordinal, tab.title).setIcon(tab.icon) }
    }

    /** The toolbar for the tab shown: its title, the sort (quick trade) and the search (quick trade, portfolio). */
    fun updateToolbar() {
        val toolbar = homeBinding.layoutToolbar
        toolbar.toolbarTitle.text = selectedTab.title
        val onCoins = selectedTab == MainTab.INSTANT
        toolbar.tvSortLabel.visibility = if (onCoins) View.VISIBLE else View.GONE
        toolbar.imgSort.visibility = if (onCoins) View.VISIBLE else View.GONE
        toolbar.tvCoinHeader.visibility = if (onCoins) View.VISIBLE else View.GONE
        toolbar.imgSearchPortfolio.visibility =
            if (onCoins || selectedTab == MainTab.PORTFOLIO) View.VISIBLE else View.GONE
        homeBinding.header.visibility = if (selectedTab == MainTab.PORTFOLIO) View.VISIBLE else View.GONE
    }

    /** Brings the bottom navigation and the shown screen back in line with [selectedTab]. */
    fun updateNavigation() {
        if (homeBinding.bottomNav.menu.findItem(selectedTab.itemId) == null) addBottomNavItems()
        selectTab(selectedTab)
    }

    /** Shows or hides the bottom navigation (screens hide it while scrolling or in full-screen states). */
    fun setNavVisible(visible: Boolean) {
        homeBinding.bottomNav.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Clears and closes the toolbar search. */
    fun resetSearch() {
        val search = homeBinding.layoutToolbar.etSearch
        search.setText("")
        search.visibility = View.GONE
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(search.windowToken, 0)
    }

    private fun toggleSearch() {
        val search = homeBinding.layoutToolbar.etSearch
        if (search.visibility == View.VISIBLE) resetSearch() else {
            search.visibility = View.VISIBLE
            search.requestFocus()
        }
    }

    /** The stored coin sort choice ("prefCoinsSortingChoice"). */
    val sortChoice: Int
        get() = PreferenceStore.getInt("prefCoinsSortingChoice")

    /** The toolbar's sort label for the stored choice. */
    fun updateSortLabel() {
        homeBinding.layoutToolbar.tvSortLabel.text = sortLabel(sortChoice)
    }

    /** Marks the stored choice as the selected sort. */
    fun updateSortSelection() {
        updateSortLabel()
        homeBinding.layoutToolbar.imgSort.isSelected = sortChoice in SORT_CHOICES.keys
    }

    /** Re-applies the stored sort to the coin list. */
    fun updateCoinList() {
        coinsFragment?.applySorting()
    }

    /** The sort applies to the coin view ("COINS" on); in the pairs view it is dimmed and off. */
    fun updateSortToolbarState() {
        val coins = PreferenceStore.getBoolean("COINS")
        val toolbar = homeBinding.layoutToolbar
        toolbar.imgSort.isEnabled = coins
        toolbar.tvSortLabel.isEnabled = coins
        toolbar.imgSort.alpha = if (coins) 1f else 0.4f
        toolbar.tvSortLabel.alpha = if (coins) 1f else 0.4f
    }

    /**
     * The coin list's value column is about to flip between the price and the 24h change: the
     * caller (FragmentActionClickListener 13) flips "PRICE" next and refreshes the list and header.
     */
    fun onPriceDisplayToggled() {
        coinsFragment?.sortCoins()
        refreshCoinHeader()
    }

    /** The coin list header: what the value column shows and how the list is sorted. */
    fun refreshCoinHeader() {
        val column = if (PreferenceStore.getBoolean("PRICE")) "Price" else "24h Change"
        homeBinding.layoutToolbar.tvCoinHeader.text = "$column · ${sortLabel(sortChoice)}"
    }

    /** Shows the portfolio header with fresh values. */
    fun showPortfolioHeader() {
        homeBinding.header.visibility = View.VISIBLE
        homeBinding.header.refreshBalance()
        homeBinding.header.refreshIcon()
    }

    private fun togglePortfolioValues() {
        PreferenceStore.putBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES", !PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES"))
        homeBinding.header.refreshBalance()
        homeBinding.header.refreshIcon()
    }

    /** The account menu (NewAccountActivity); guests get the login prompt. */
    fun openMenu() {
        if (isGuestUser()) {
            showLoginPrompt()
            return
        }
        startActivity(Intent(this, NewAccountActivity::class.java))
    }

    /** Opens quick trade ("JalteRel"). */
    fun openJalteRel() {
        selectTab(MainTab.INSTANT)
    }

    private fun showSortPopup(anchor: View) {
        sortPopup?.dismiss()
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        SORT_CHOICES.forEach { (choice, label) ->
            list.addView(TextView(this).apply {
                text = label
                textSize = 16f
                setPadding(48, 24, 48, 24)
                isSelected = choice == sortChoice
                // Favourites (3) runs the first commit's merged click listener (kind 4): the same
                // steps, then a warning when none of the listed coins is a favourite.
                if (choice == FAVOURITES_CHOICE) {
                    setOnClickListener(ActionDispatchClickListener(4, this@MainActivity, popup))
                } else setOnClickListener {
                    PreferenceStore.putInt(choice, "prefCoinsSortingChoice")
                    coinsFragment?.sortCoins()
                    updateSortLabel()
                    updateCoinList()
                    refreshCoinHeader()
                    popup.dismiss()
                }
            })
        }
        sortPopup = popup
        popup.showAsDropDown(anchor, 0, 0, Gravity.END)
    }

    /** Joins each tab's screen to this screen when its view is made (see [TabJoin]). */
    private inner class TabScreenJoiner : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, savedInstanceState: Bundle?) {
            val tab = MainTab.entries.firstOrNull { MainTabFactory.tagOf(it) == f.tag } ?: return
            MainTabFactory.joinOf(tab)?.join(this@MainActivity, f)
        }
    }

    companion object {
        const val EXTRA_SELECT_TAB = "intentMainActivitySelectTab"
        const val EXTRA_INTENT_DATA = "intentData"
        const val EXTRA_IS_DEEP_LINK = "is_deep_link"
        const val EXTRA_URI = "uri"
        const val EXTRA_SETTING = "Setting"
        const val EXTRA_NAVIGATING = "Navigating"
        const val RESET_PIN = "mainActivityResetPIN"
        const val PREF_LAST_TAB = "prefMainActivityLastTab"
        private const val STATE_TAB = "selectedTab"
        private const val LOGIN_PROMPT = "mainLoginPrompt"
        private const val FAVOURITES_CHOICE = 3

        /** The coin sort choices (the stored "prefCoinsSortingChoice" values) and their labels. */
        @JvmField
        val SORT_CHOICES: Map<Int, String> = linkedMapOf(1 to "Top Gainers", 2 to "Trending", 3 to "Favourites")

        @JvmStatic
        fun sortLabel(choice: Int): String = SORT_CHOICES[choice] ?: SORT_CHOICES.getValue(2)

        /** Whether nobody is logged in on this device. */
        @JvmStatic
        fun isGuestUser(): Boolean = !Utils.isLoggedIn()

        /** The toolbar and header clicks of [activity]'s main screen. */
        @JvmStatic
        fun B1(activity: MainActivity, view: View) {
            when (view.id) {
                R.id.imgMenu -> activity.openMenu()
                R.id.imgSearchPortfolio -> activity.toggleSearch()
                R.id.imgSort, R.id.tvSortLabel -> if (view.isEnabled) activity.showSortPopup(view)
                R.id.header_portfolio_icon -> activity.togglePortfolioValues()
            }
        }
    }
}
