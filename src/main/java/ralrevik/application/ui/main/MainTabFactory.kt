package ralrevik.application.ui.main

import androidx.fragment.app.Fragment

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
        MainTab.FUTURES -> TabPlaceholderFragment.newInstance(tab)
        MainTab.PORTFOLIO -> TabPlaceholderFragment.newInstance(tab)
        MainTab.ACCOUNT -> TabPlaceholderFragment.newInstance(tab)
    }

    /**
     * The quick trade list, named by class name while it waits in src/pending with its view model
     * (which needs the Application class, ralrevik.application.Ralrevik).
     */
    const val INSTANT_HOME = "ralrevik.application.ui.main.ui.instant.InstantHomeFragment"

    /** A new instance of the fragment class [name], or null when that class is not in the build. */
    private fun byName(name: String): Fragment? = runCatching {
        Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
    }.getOrNull()

    /** The fragment tag a tab's screen is kept under. */
    @JvmStatic
    fun tagOf(tab: MainTab): String = "mainTab:" + tab.name
}
