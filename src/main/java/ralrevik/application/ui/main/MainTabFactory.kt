package ralrevik.application.ui.main

import androidx.fragment.app.Fragment
import app.ui.portfolio.PortfolioFragment

/**
 * Builds the screen each bottom-navigation tab hosts. A tab whose screen is not in the build yet
 * shows [TabPlaceholderFragment]; each area's issue replaces its tab's branch with its fragment
 * (the quick-trade list, lend, futures, portfolio and account screens).
 */
object MainTabFactory {

    @JvmStatic
    fun create(tab: MainTab): Fragment = when (tab) {
        MainTab.INSTANT -> TabPlaceholderFragment.newInstance(tab)
        MainTab.LEND -> TabPlaceholderFragment.newInstance(tab)
        MainTab.FUTURES -> TabPlaceholderFragment.newInstance(tab)
        MainTab.PORTFOLIO -> PortfolioFragment()
        MainTab.ACCOUNT -> TabPlaceholderFragment.newInstance(tab)
    }

    /** The fragment tag a tab's screen is kept under. */
    @JvmStatic
    fun tagOf(tab: MainTab): String = "mainTab:" + tab.name
}
