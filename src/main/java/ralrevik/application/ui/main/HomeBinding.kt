package ralrevik.application.ui.main

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ralrevik.application.R

/**
 * The views of the main screen (layout activity_main) by name, as MainActivity.homeBinding: the
 * toolbar ([layoutToolbar], layout_home_toolbar), the portfolio [header], the tab container and
 * the bottom navigation.
 */
class HomeBinding private constructor(val root: View) {

    val layoutToolbar = HomeToolbarBinding(root.findViewById(R.id.layoutToolbar))
    val header: HomeHeaderView = root.findViewById(R.id.header)
    val mainContainer: FrameLayout = root.findViewById(R.id.main_container)
    val bottomNav: BottomNavigationView = root.findViewById(R.id.bottomNav)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeBinding =
            HomeBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}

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
