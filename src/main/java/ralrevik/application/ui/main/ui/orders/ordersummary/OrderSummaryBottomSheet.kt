/*
 * Shows a bottom sheet summarizing one order, taken from an OrderSummaryDetail passed in the
 * fragment arguments. onCreate reads that argument. onCreateView inflates the layout and fills it:
 * the cancel action appears only for open orders, and price, amount and quantities are formatted
 * to decimal places. Those places come from the matching trade pair, or from each value's own
 * scale when no pair is found. The order date is split into a date text and a time text, and the
 * fill percentage drives a progress value and its label. When the argument is absent, the views
 * are left unfilled.
 */
package ralrevik.application.ui.main.ui.orders.ordersummary

import bindings.BottomSheetOrderSummaryBinding
import adapters.DialogShowListener
import app.telemetry.DecimalUtils
import dates.DateUtils

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ralrevik.application.R
import app.trading.enums.OrderStatus
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.orders.models.OrderSummaryDetail
import ralrevik.application.utils.Utils

class OrderSummaryBottomSheet : BottomSheetDialogFragment() {
    private lateinit var mBinding: BottomSheetOrderSummaryBinding
    internal lateinit var viewModel: OrderSummaryViewModel
    internal var detail: OrderSummaryDetail? = null
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * Runs after onCreateDialog has built the dialog, so the window exists here to take the custom
     * animation style.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.attributes?.windowAnimations = R.style.DialogAnimation;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelable overload is used; older releases fall back to the
        // untyped, deprecated one.
        detail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "KEY_MERGE_ORDER_ORDER_DETAIL", OrderSummaryDetail::class.java
            )
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("KEY_MERGE_ORDER_ORDER_DETAIL")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the view model lives as long as the sheet does.
        viewModel = ViewModelProvider(this)[OrderSummaryViewModel::class.java]
        dialog!!.setOnShowListener(DialogShowListener())
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_order_summary, container, false, null
        )
        mBinding.imgClose.setOnClickListener {
            dismiss()
        }
        detail?.let { detail ->
            if (detail.status == OrderStatus.Open.toString()) {
                mBinding.txtCancel.visibility = View.VISIBLE
            } else {
                mBinding.txtCancel.visibility = View.GONE
            }
            // The pair key is built as "from-to", e.g. fromCurrency "ABC" and toCurrency "XYZ"
            // give "ABC-XYZ" for the lookup.
            val currencyPair = detail.fromCurrency + "-" + detail.toCurrency
            val tradePair = TradeManager.getInstance().getTradePair(currencyPair)
            var averagePrice: String
            var filled: String
            var quantity: String
            var totalAmount: String
            // Price and total amount use the denomination currency's places, while filled and
            // total quantity use the trade currency's places.
            if (tradePair != null) {
                val tradeCurrencyScale = tradePair.tradeCurrencyInputDecimalPlaces
                val denominationCurrencyScale = tradePair.denominationCurrencyInputDecimalPlaces
                averagePrice = DecimalUtils.formatDecimal(detail.price, denominationCurrencyScale)
                filled = DecimalUtils.formatDecimal(detail.filledQuantity, tradeCurrencyScale)
                quantity = DecimalUtils.formatDecimal(detail.totalQuantity, tradeCurrencyScale)
                totalAmount = DecimalUtils.formatDecimal(detail.amount, denominationCurrencyScale)
            } else {
                // Without a known pair, each value is formatted at the scale Utils.scaleOf reports
                // for that same value, so the four fields may show different precisions.
                val default = Utils.scaleOf(
                    detail.price
                )
                averagePrice = DecimalUtils.formatDecimal(detail.price, default)
                filled = DecimalUtils.formatDecimal(detail.filledQuantity, Utils.scaleOf(detail.filledQuantity))
                quantity = DecimalUtils.formatDecimal(detail.totalQuantity, Utils.scaleOf(detail.totalQuantity))
                totalAmount = DecimalUtils.formatDecimal(detail.amount, Utils.scaleOf(detail.amount))
            }
            mBinding.txtAvePriceValue.text = averagePrice
            // Shown as "filled / total", e.g. "0.5 / 2".
            mBinding.txtFilledQtyValue.text = filled + " / " + quantity
            mBinding.txtTotalAmtValue.text = totalAmount
            mBinding.orderSummary = detail
            // The appended "Z" is the ISO-8601 UTC designator, so orderDate is read as a UTC time
            // before the date and time patterns are applied.
            val formattedDate = DateUtils.format(
                detail.orderDate + "Z",
                "dd MMM yy"
            )
            mBinding.date = formattedDate

            val formattedTime = DateUtils.format(
                detail.orderDate + "Z",
                "HH:mm:ss"
            )
            mBinding.time = formattedTime
            mBinding.side = detail.side
            // The progress bar and its percent label both come from the same integer conversion,
            // so the bar and the text always agree.
            mBinding.progress = detail.percentFilled.toInt()
            mBinding.value = detail.percentFilled.toInt().toString() + "%"
            mBinding.txtOrderTypeValue.text =
                TradeManager.getInstance().getOrderTypeName(detail.orderType)
        }
        viewModel.state.observe(viewLifecycleOwner) {

        }
        return mBinding.root
    }
}
