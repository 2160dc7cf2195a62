package homesection

import androidx.fragment.app.Fragment

/**
 * A section fragment of the home screen. The code names it in one place only: the merged lambda
 * `app.buysell.ScreenAction` (case 17) reads its "is_home_dashboard" argument. Nothing creates it.
 */
class HomeSectionFragment : Fragment()
