/*
 * Shows one exchange order and lets the user cancel it while it is still open. onCreate takes the
 * order id and an optional cached OrderHistory from the arguments. onCreateView shows the cached
 * copy at once and then calls load, which fetches the order on the IO scheduler and shows it on
 * the main thread. cancel sends OrderRequest and calls load again on success, so the status and
 * the Cancel button follow the server. Callbacks can arrive after the view is gone, so every one
 * checks binding, and onDestroyView clears the pending subscriptions.
 */
package ralrevik.application.ui.main.ui.orders.ordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseFragment
import bindings.FragmentOrderDetailBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import io.reactivex.disposables.CompositeDisposable
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import requests.OrderRequest
import mainthread.MainThreadScheduler
import schedulers.IoScheduler
import reactive.RxObservable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The ORDER DETAIL page of OrderSummaryActivity: the order (shown from the history's copy at once,
 * then as GET api/v1/exchange/orders/{id} returns it) and, while it is open, Cancel, which cancels
 * it (OrderRequest) and shows it again as the server now has it.
 */
class OrderDetailFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks use it only while it is set.
     */
    private var binding: FragmentOrderDetailBinding? = null
    /**
     * clear() in onDestroyView drops pending requests but keeps the container usable, so a
     * recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()
    var orderId: Long = 0
        private set
    var order: OrderHistory? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments.
        orderId = arguments?.getLong(ARG_ORDER_ID) ?: 0
        order = arguments?.let { BundleCompat.getParcelable(it, ARG_ORDER, OrderHistory::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page: FragmentOrderDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail, container, false)
        binding = page
        page.btnCancel.setOnClickListener { cancel() }
        // The cached copy is shown first so the page is filled before the network reply arrives.
        order?.let { show(it) }
        load()
        return page.root
    }

    private fun load() {
        disposables.add(
            RxObservable {
                // The TypeToken's type keeps the generic OrderHistory argument, which Gson needs
                // to parse data into an OrderHistory.
                gson.fromJson<NewApiServerResponse<OrderHistory>>(CryptoSdkInit.get("api/v1/exchange/orders/$orderId"), orderType)
            }.subscribeOn(IoScheduler.DEFAULT).observeOn(MainThreadScheduler.get())
                .subscribe({ reply ->
                    val loaded = reply.data
                    // The order is shown only when the status matches ApiStatus.Success and data
                    // is present; otherwise the server's description is shown.
                    if (reply.statusCode == ApiStatus.Success.value && loaded != null) show(loaded)
                    else if (binding != null) showMessage(reply.statusDescription)
                }, { error -> if (binding != null) showMessage(error.message ?: "The order could not be loaded") })
        )
    }

    private fun cancel() {
        // Disabled until a reply or an error arrives, so repeated taps don't send more cancel
        // requests.
        binding?.btnCancel?.isEnabled = false
        disposables.add(
            RxObservable { OrderRequest(orderId.toString(), "Exchange", 1).call() }
                .subscribeOn(IoScheduler.DEFAULT).observeOn(MainThreadScheduler.get())
                .subscribe({ reply ->
                    if (binding == null) return@subscribe
                    binding?.btnCancel?.isEnabled = true
                    showMessage(reply.statusDescription)
                    // Reloads after a successful cancel; the new status, for example "cancelled",
                    // hides the button because isOpen is true only for "pending".
                    if (reply.statusCode == ApiStatus.Success.value) load()
                }, { error ->
                    binding?.btnCancel?.isEnabled = true
                    if (binding != null) showMessage(error.message ?: "The order could not be cancelled")
                })
        )
    }

    private fun show(shown: OrderHistory) {
        val page = binding ?: return
        // Stores the latest shown copy so order always reflects what is on screen.
        order = shown
        // For example, BTC, INR and "buy" give "BTC/INR BUY".
        page.txtPair.text = "${shown.fromCurrency}/${shown.toCurrency} ${shown.side.uppercase()}"
        page.txtType.text = shown.orderType
        page.txtPrice.text = "${shown.price} ${shown.toCurrency}"
        page.txtFilled.text = "${shown.filledQuantity} / ${shown.quantity} ${shown.fromCurrency}"
        page.txtStatus.text = shown.status
        // orderDate is read as epoch millis and formatted in the device's default time zone, with
        // English month abbreviations.
        page.txtDate.text = SimpleDateFormat("dd MMM yy HH:mm:ss", Locale.ENGLISH).format(Date(shown.orderDate))
        page.btnCancel.visibility = if (shown.isOpen) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }

    companion object {
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_ORDER = "orderHistory"
        private val gson = Gson()
        private val orderType = object : TypeToken<NewApiServerResponse<OrderHistory>>() {}.type

        /**
         * Packs the id and the optional cached order into the arguments that onCreate reads back.
         */
        fun newInstance(orderId: Long, source: String?, screenFrom: String, orderHistory: OrderHistory?) = OrderDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_ORDER_ID, orderId)
                putString("source", source)
                putString("screenFrom", screenFrom)
                putParcelable(ARG_ORDER, orderHistory)
            }
        }
    }
}
