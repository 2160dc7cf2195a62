package widgets

import android.view.View

/**
 * Two tabs ([tabViews], with the [values] they stand for) of which one is selected; a tap on a tab
 * (ClickActionRouter's default kind) selects it and tells [listeners] the [selectedValue].
 */
class TabSelectorHolder(val tabViews: List<View>, private val values: List<String>) {

    /** Told the value of a tab when it is selected. */
    fun interface TabSelectionListener {
        fun onTabSelected(value: String)
    }

    var selectedIndex: Int = 0

    val listeners: ArrayList<TabSelectionListener> = ArrayList()

    val selectedValue: String get() = values[selectedIndex]
}
