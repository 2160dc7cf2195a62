package app.theme

import R.q1_2
import app.defaults.DefaultValueFactory

object StyleLocal {
    /**
     * Every ThemeAccess getter reads this holder's current NewStyle.
     */
    val localStyle = q1_2<NewStyle>(DefaultValueFactory(12))
}
