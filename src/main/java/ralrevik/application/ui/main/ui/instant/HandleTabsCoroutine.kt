/*
 * Rebuilds the fragment's tab strip from the view model's tab list, then sizes and spaces the tabs
 * by their count and attaches a listener that restyles tabs and forwards taps to the view model.
 * Tabs are told apart by tag: "Favourites" shows only an icon, "More" shows a label with a
 * trailing arrow, and coin tabs have the currency text and no tag. The listener depends on the
 * fragment's styleSelectedTab and styleUnselectedTab helpers and on the view model's click
 * handlers. invoke suspends on the deferred tab list, so it must run inside a coroutine.
 */
package ralrevik.application.ui.main.ui.instant

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout

/**
 * spacing is a pixel value used both as the gap between the More label and its arrow and as the
 * horizontal margin between tab views.
 */
class HandleTabsCoroutine(
    private val fragment: InstantHomeFragment,
    private val spacing: Int,
) {

    private class TabSelectionListener(
        private val layout: TabLayout,
        private val fragment: InstantHomeFragment,
    ) : TabLayout.OnTabSelectedListener {

        /**
         * Tapping the already selected tab repeats the view model action for More and Favourites,
         * but for a coin tab it only reapplies the selected style and does not call
         * onCurrencySelected again.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (tab.tag == "More") {
                fragment.viewModel.onMoreTabClicked()
                fragment.styleSelectedTab(tab)
            } else if (tab.tag == "Favourites") {
                fragment.viewModel.onFavouriteTabClicked()
            } else {
                fragment.styleSelectedTab(tab)
            }
        }

        /**
         * Undoes the selected look: More gets its label back with a black-tinted arrow, and
         * Favourites returns to the outline icon; Favourites gets no text styling.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.tag == "More") {
                tab.text = "More"

                // Child index 1 of the tab view is cast to TextView, and the cast throws if that
                // child is not a TextView.
                val tabTextView = tab.view.getChildAt(1) as TextView
                val drawable =
                    ResourcesCompat.getDrawable(
                        layout.resources,
                        ralrevik.application.R.drawable.drawable_expand_more,
                        null
                    )
                        ?.apply {
                            this.setTint(
                                ResourcesCompat.getColor(
                                    layout.resources,
                                    ralrevik.application.R.color.black,
                                    null
                                )
                            )
                        }
                // The arrow goes in the end compound slot, so it sits after the label.
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawable, null
                )

                fragment.styleUnselectedTab(tab)
            } else if (tab.tag == "Favourites") {
                tab.icon = ResourcesCompat.getDrawable(
                    layout.resources,
                    ralrevik.application.R.drawable.ic_instantfavourite,
                    null
                )
            } else {
                fragment.styleUnselectedTab(tab)
            }
        }

        /**
         * Favourites switches to the filled icon, More tints its arrow teal and not black, and a
         * coin tab passes its visible text, the currency, to onCurrencySelected.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.tag == "Favourites") {
                tab.icon = ResourcesCompat.getDrawable(
                    layout.resources,
                    ralrevik.application.R.drawable.ic_instant_fav_selected,
                    null
                )
                fragment.viewModel.onFavouriteTabClicked()
            } else if (tab.tag == "More") {
                fragment.viewModel.onMoreTabClicked()
                val tabTextView = tab.view.getChildAt(1) as TextView
                val drawable =
                    ResourcesCompat.getDrawable(
                        layout.resources,
                        ralrevik.application.R.drawable.drawable_expand_more,
                        null
                    )
                        ?.apply {
                            this.setTint(
                                ResourcesCompat.getColor(
                                    layout.resources,
                                    ralrevik.application.R.color.teal_200,
                                    null
                                )
                            )
                        }
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawable, null
                )
                fragment.styleSelectedTab(tab)
            } else {
                fragment.viewModel.onCurrencySelected(tab.text.toString())
                fragment.styleSelectedTab(tab)
            }
        }
    }

    /**
     * Waits for the deferred tabs before touching any views, then builds the tabs in the order the
     * view model gives them.
     */
    suspend operator fun invoke() {
        val items = fragment.viewModel.tabs.await()

        with(fragment.binding.tabLayout) {
            // Clearing first means calling this again replaces the tabs instead of adding
            // duplicates.
            removeAllTabs()

            items.forEach { item ->
                when (item) {
                    is InstantHomeViewModel.TabItem.FavouritesTab -> {
                        val tab = newTab().apply {
                            tag = "Favourites"
                            icon = ResourcesCompat.getDrawable(
                                resources,
                                ralrevik.application.R.drawable.ic_instantfavourite,
                                null
                            )
                        }

                        addTab(tab)
                    }

                    is InstantHomeViewModel.TabItem.CoinTab -> {
                        val tab = newTab().apply {
                            text = item.currency
                        }

                        addTab(tab)
                    }

                    is InstantHomeViewModel.TabItem.MoreTab -> {
                        val tab = newTab().apply {
                            text = "More"
                            tag = "More"
                        }
                        // The arrow is attached to the tab's text view before the tab is added to
                        // the layout.
                        val tabTextView = tab.view.getChildAt(1) as TextView
                        val drawable =
                            ResourcesCompat.getDrawable(
                                resources,
                                ralrevik.application.R.drawable.drawable_expand_more,
                                null
                            )

                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, drawable, null
                        )

                        // spacing separates the label from the arrow.
                        tabTextView.compoundDrawablePadding = spacing
                        addTab(tab)
                    }
                }
            }

            // Selects the second tab, for example the first coin tab when Favourites comes first;
            // with a single tab, getTabAt(1) returns null.
            selectTab(getTabAt(1))

            // One tab, or up to three, fill the width in fixed mode inside outer margins; four or
            // more leave gravity and mode as they were and only get padding and per-tab margins.
            if (tabCount == 1) {
                // -1 is MATCH_PARENT for both sides, and these FrameLayout params replace the tab
                // layout's current ones.
                FrameLayout.LayoutParams(-1, -1).apply {
                    setMargins(
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_2x),
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_large),
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_2x),
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_large),
                    )
                    fragment.binding.tabLayout.layoutParams = this
                    fragment.binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                    fragment.binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                }
            } else if (tabCount <= 3) {
                FrameLayout.LayoutParams(-1, -1).apply {
                    setMargins(
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_2x),
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_large),
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_2x),
                        fragment.requireContext().resources.getDimensionPixelSize(ralrevik.application.R.dimen.spacing_size_large),
                    )

                    fragment.binding.tabLayout.layoutParams = this
                    fragment.binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                    fragment.binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                }
                // getChildAt(0) is the TabLayout's inner strip that holds the tab views; every tab
                // but the last gets a right margin, so three tabs get two gaps.
                repeat((tabCount - 1)) {
                    val tabMenuView =
                        (getChildAt(0) as ViewGroup).getChildAt(it)

                    val layout = tabMenuView.layoutParams as ViewGroup.MarginLayoutParams

                    layout.setMargins(0, 0, spacing, 0)
                    tabMenuView.requestLayout()
                }

            } else {
                // The 8 is raw pixels, not dp.
                fragment.binding.tabLayout.setPadding(0, 0, 8, 0)
                repeat((tabCount - 1)) {
                    val tabMenuView =
                        (getChildAt(0) as ViewGroup).getChildAt(it)

                    val layout = tabMenuView.layoutParams as ViewGroup.MarginLayoutParams

                    // The first tab also gets a left margin, so the scrolling row starts inset;
                    // with five tabs, tabs 0 to 3 get right margins and tab 4 gets none.
                    if (it == 0) {
                        layout.setMargins(spacing, 0, spacing, 0)
                    } else {
                        layout.setMargins(0, 0, spacing, 0)
                    }
                    tabMenuView.requestLayout()
                }
            }

            // The listener is added after the initial selectTab, so that first selection does not
            // reach onCurrencySelected or the other view model handlers.
            addOnTabSelectedListener(TabSelectionListener(this, fragment))
        }
    }
}
