package app.ui.transactiondetail

import android.view.View

/**
 * One order type chosen among [options] (views standing for the types, in order): a tap on one
 * ([onTypeClicked]) selects it, deselects the others and tells [onSelected] its index.
 */
class OrderTypeSelector(private val options: List<View>, private val onSelected: (Int) -> Unit) {

    var selectedIndex: Int = -1
        private set

    fun select(index: Int) {
        selectedIndex = index
        options.forEachIndexed { i, view -> view.isSelected = i == index }
        onSelected(index)
    }

    companion object {
        /** A type's click step; a view that is not one of the options changes nothing. */
        @JvmStatic
        fun onTypeClicked(selector: OrderTypeSelector, view: View) {
            val index = selector.options.indexOf(view)
            if (index >= 0) selector.select(index)
        }
    }
}
