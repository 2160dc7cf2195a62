/*
 * Pages come straight from the fragments list, whose size is the page count.
 */
package app.ui.portfolio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The portfolio tab's pages: [fragments] in page order (overview, assets). */
class PortfolioPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the stored instance, so a fragment must be in the list before its position is
     * requested.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
