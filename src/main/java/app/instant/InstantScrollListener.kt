/*
 * Gives the header the greyish shadow background once the content scrolls down; scrolling up or
 * staying still leaves the background unchanged.
 */
package app.instant

import android.view.View
import ralrevik.application.R
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment

class InstantScrollListener(val fragment: InstantHomeFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (scrollY > oldScrollY) {
                fragment.binding.headerLayout.setBackgroundResource(R.drawable.bg_shadow_greyish)
            }
    }
}
