package ralrevik.application.ui.main

import androidx.fragment.app.Fragment

/**
 * What the main screen does with a tab's screen once its view exists: the area's own setup that
 * its first-commit fragment leaves to its host (its tabs, the toolbar's sort). [MainTabFactory.joinOf]
 * names each tab's join.
 */
interface TabJoin {
    fun join(activity: MainActivity, screen: Fragment)
}
