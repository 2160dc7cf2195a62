package ralrevik.application.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.portfolio.PortfolioFragment
import app.ui.portfolio.PortfolioTabJoin

/**
 * Builds the screen each bottom-navigation tab hosts. A tab whose screen is not in the build yet
 * shows [TabPlaceholderFragment]; each area's issue replaces its tab's branch with its fragment
 * (the quick-trade list, lend, futures, portfolio and account screens).
 */
object MainTabFactory {

    @JvmStatic
    fun create(tab: MainTab): Fragment = when (tab) {
        MainTab.INSTANT -> byName(INSTANT_HOME) ?: TabPlaceholderFragment.newInstance(tab)
        MainTab.LEND -> TabPlaceholderFragment.newInstance(tab)
        MainTab.FUTURES -> byName(FUTURES_EXPLORE) ?: TabPlaceholderFragment.newInstance(tab)
        MainTab.PORTFOLIO -> PortfolioFragment()
        MainTab.ACCOUNT -> TabPlaceholderFragment.newInstance(tab)
    }

    /**
     * [tab]'s screen, as [create] builds it; the futures tab is given [deepLink] (its argument "deeplink",
     * whose part after "futures/" is the route the container opens first, e.g. ".../futures/wallet").
     */
    @JvmStatic
    fun create(tab: MainTab, deepLink: String?): Fragment = create(tab).apply {
        if (tab == MainTab.FUTURES && !deepLink.isNullOrBlank() && this !is TabPlaceholderFragment) {
            arguments = (arguments ?: Bundle()).apply { putString(FUTURES_DEEPLINK_ARG, deepLink) }
        }
    }

    /** The futures tab's argument that carries the link it was opened by. */
    const val FUTURES_DEEPLINK_ARG = "deeplink"

    /**
     * The quick trade list, named by class name while it waits in src/pending with its view model
     * (which needs the Application class, ralrevik.application.Ralrevik).
     */
    const val INSTANT_HOME = "ralrevik.application.ui.main.ui.instant.InstantHomeFragment"

    /**
     * The futures tab (the first commit's futures container in a fragment, argument "deeplink"), named by
     * class name as the quick trade list is.
     */
    const val FUTURES_EXPLORE = "futuresexplore.FuturesExploreFragment"

    /** The quick trade list's join (its tabs and sort), which waits in src/pending with the list. */
    const val INSTANT_JOIN = "ralrevik.application.ui.main.ui.instant.InstantTabJoin"

    /** The join of [tab]'s screen, or null when it has none (in the build). */
    @JvmStatic
    fun joinOf(tab: MainTab): TabJoin? = when (tab) {
        MainTab.INSTANT -> runCatching { Class.forName(INSTANT_JOIN).getField("INSTANCE").get(null) as TabJoin }.getOrNull()
        MainTab.PORTFOLIO -> PortfolioTabJoin
        else -> null
    }

    /** A new instance of the fragment class [name], or null when that class is not in the build. */
    private fun byName(name: String): Fragment? = runCatching {
        Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
    }.getOrNull()

    /** The fragment tag a tab's screen is kept under. */
    @JvmStatic
    fun tagOf(tab: MainTab): String = "mainTab:" + tab.name
}
