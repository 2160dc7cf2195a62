package orderexchange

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
 * The user's open exchange orders (an [OrderListFragment] filtered to source "exchange"), with a
 * Start Trading call to action (ClickLambda kind 7).
 */
class ExchangeOrdersFragment : Fragment() {

    private var listId = View.NO_ID

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("list_id", listId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (listId == View.NO_ID) listId = savedInstanceState?.getInt("list_id", View.NO_ID) ?: View.NO_ID
        if (listId == View.NO_ID) listId = View.generateViewId()
        val list = FrameLayout(requireContext()).apply { id = listId }
        val cta = Button(requireContext()).apply {
            setText(R.string.lbl_start_trading)
            setOnClickListener { ClickLambda(7, requireContext(), this@ExchangeOrdersFragment).invoke(it) }
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(list.id, OrderListFragment.newInstance(true, FilterValueState().apply { source = "exchange" }))
                .commit()
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(cta)
        }
    }
}
