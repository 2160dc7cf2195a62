/*
 * Builds its layout in code: a frame that holds a child OrderListFragment, filtered to orders
 * whose source is "jalterel", sits above a button. Tapping the button runs ClickLambda kind 9 with
 * this fragment.
 */
package ordertrades

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.callbacks.ClickLambda
import orderlist.OrderListFragment
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.bottomsheetnavigation.filter.FilterValueState

/**
 * The user's open quick trade orders (an [OrderListFragment] filtered to source "jalterel"), with a
 * Go to Quick Trade call to action (ClickLambda's last kind).
 */
class TradeOrdersFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The generated id is how the child transaction below finds this container, so it must be
        // set before the replace.
        val list = FrameLayout(requireContext()).apply { id = View.generateViewId() }
        val cta = Button(requireContext()).apply {
            setText(R.string.go_to_quick_trade)
            setOnClickListener { ClickLambda(9, requireContext(), this@TradeOrdersFragment).invoke(it) }
        }
        // Only on first creation; after a restore, the child fragment manager recreates the list
        // fragment itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(list.id, OrderListFragment.newInstance(true, FilterValueState().apply { source = "jalterel" }))
                .commit()
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the list fill whatever height the button leaves.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(cta)
        }
    }
}
