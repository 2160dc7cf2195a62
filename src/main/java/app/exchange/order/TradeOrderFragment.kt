package app.exchange.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bindings.TradeOrderBinding

/**
 * The exchange's order form (trade_order): the order type, market or limit (a limit order also
 * asks for its rate), and the amount. Its order-placed event (app.db.entity.FormScreen kind 19)
 * reads [orderType] and the amount field.
 */
class TradeOrderFragment : Fragment() {

    lateinit var binding: TradeOrderBinding

    /** The chosen order type: "limit" while the limit option is checked, otherwise "market". */
    val orderType: String
        get() = if (binding.rbLimit.isChecked) "limit" else "market"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TradeOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rate field shows for a limit order only.
        binding.orderTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.rateInput.visibility = if (checkedId == binding.rbLimit.id) View.VISIBLE else View.GONE
        }
    }
}
