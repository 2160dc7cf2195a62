/*
 * Watches the view model's picked order; once one is set, it clears it and opens the order summary
 * screen with that order as the "EXTRA_ORDER_HISTORY_DATA" extra.
 */
package orders

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryActivity
import viewmodels.OrdersViewModel

/** The order history: a picked order ([OrdersViewModel.selectedOrder]) opens its summary. */
class OrderHistoryFragment : Fragment() {

    /**
     * Scoped to this fragment, so every call during its life returns the same view model.
     */
    fun ordersViewModel(): OrdersViewModel = ViewModelProvider(this)[OrdersViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ordersViewModel()
        viewModel.selectedOrder.observe(this) { order ->
            val context = context ?: return@observe
            if (order == null) return@observe
            // Clearing first keeps a value the LiveData delivers again from opening the summary
            // twice; the null posted here is dropped by the check above.
            viewModel.selectedOrder.value = null
            startActivity(Intent(context, OrderSummaryActivity::class.java).putExtra("EXTRA_ORDER_HISTORY_DATA", order))
        }
    }
}
