package binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import ralrevik.application.R
import ralrevik.application.ui.main.HomeHeaderView
import ralrevik.application.ui.main.HomeToolbarBinding

/**
 * The binding of activity_main, the main screen (MainActivity.homeBinding): the toolbar
 * ([layoutToolbar], layout_home_toolbar), the portfolio [header], the tab container and the bottom
 * navigation.
 */
class SheetValue(root: View, bindingComponent: DataBindingComponent?) : TaggedRootBinding(bindingComponent, root) {
    val layoutToolbar = HomeToolbarBinding(root.findViewById(R.id.layoutToolbar))
    val header: HomeHeaderView = root.findViewById(R.id.header)
    val mainContainer: FrameLayout = root.findViewById(R.id.main_container)
    val bottomNav: BottomNavigationView = root.findViewById(R.id.bottomNav)
}
