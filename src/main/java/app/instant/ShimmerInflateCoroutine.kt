/*
 * Fills the two shimmer placeholder containers with ten rows each, inflating one tab view and one
 * row view on each pass of the loop.
 */
package app.instant

import androidx.core.content.res.ResourcesCompat
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment

internal fun shimmerInflateCoroutine(fragment: InstantHomeFragment) {
        val tabsShimmerLinear = fragment.binding.tabsshimmerLinear
        val shimmerLinear = fragment.binding.shimmerLinear
            for (i in 0..9) {
                val tabView = fragment.layoutInflater.inflate(2131558733, tabsShimmerLinear, false)
                tabsShimmerLinear.addView(tabView)
                val shimmerView = fragment.layoutInflater.inflate(2131558731, shimmerLinear, false)
                // Odd indices use the literal -1 color and even indices the resource color, so the
                // rows alternate, starting with the resource color at i=0.
                val bgColor = if (i % 2 == 1) -1 else ResourcesCompat.getColor(fragment.resources, 2131100614, null)
                shimmerView.setBackgroundColor(bgColor)
                shimmerLinear.addView(shimmerView)
            }
        }
