/*
 * Looks up the main screen's toolbar views by id once, when the object is built, so MainActivity
 * reads them as fields; root must already hold the inflated toolbar layout, because every field is
 * set from it at construction.
 */
package ralrevik.application.ui.main

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ralrevik.application.R

/** The main screen's toolbar (layout_home_toolbar). */
class HomeToolbarBinding(val root: View) {
    val imgMenu: ImageView = root.findViewById(R.id.imgMenu)
    val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)
    val tvSortLabel: TextView = root.findViewById(R.id.tvSortLabel)
    val imgSort: ImageView = root.findViewById(R.id.imgSort)
    val imgSearchPortfolio: ImageView = root.findViewById(R.id.imgSearchPortfolio)
    val etSearch: EditText = root.findViewById(R.id.etSearch)
    val tvCoinHeader: TextView = root.findViewById(R.id.tvCoinHeader)
}
