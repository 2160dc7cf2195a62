package ralrevik.application.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.portfolio.PortfolioFragment
import app.ui.portfolio.PortfolioTabJoin
import futuresexplore.FuturesExploreFragment
import ralrevik.application.ui.lend.LendFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantTabJoin

/**
 * Builds the screen each bottom-navigation tab hosts: the quick-trade list, lend, futures and
 * portfolio. The account tab hosts none: MainActivity opens the account home (NewAccountActivity).
 */
object MainTabFactory {

    @JvmStatic
    fun create(tab: MainTab): Fragment = when (tab) {
        MainTab.INSTANT -> InstantHomeFragment()
        MainTab.LEND -> LendFragment()
        MainTab.FUTURES -> FuturesExploreFragment()
        MainTab.PORTFOLIO -> PortfolioFragment()
        MainTab.ACCOUNT -> throw IllegalArgumentException("the account tab opens NewAccountActivity")
    }

    /**
     * [tab]'s screen, as [create] builds it; the futures tab is given [deepLink] (its argument "deeplink",
     * whose part after "futures/" is the route the container opens first, e.g. ".../futures/wallet").
     */
    @JvmStatic
    fun create(tab: MainTab, deepLink: String?): Fragment = create(tab).apply {
        if (tab == MainTab.FUTURES && !deepLink.isNullOrBlank()) {
            arguments = (arguments ?: Bundle()).apply { putString(FUTURES_DEEPLINK_ARG, deepLink) }
        }
    }

    /** The futures tab's argument that carries the link it was opened by. */
    const val FUTURES_DEEPLINK_ARG = "deeplink"

    /** The join of [tab]'s screen, or null when it has none. */
    @JvmStatic
    fun joinOf(tab: MainTab): TabJoin? = when (tab) {
        MainTab.INSTANT -> InstantTabJoin
        MainTab.PORTFOLIO -> PortfolioTabJoin
        else -> null
    }

    /** The fragment tag a tab's screen is kept under. */
    @JvmStatic
    fun tagOf(tab: MainTab): String = "mainTab:" + tab.name
}
