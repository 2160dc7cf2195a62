package app.ordersheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet that lists [orderIds], one row per order id; they are kept in its arguments, so a recreated sheet lists them again. */
class BackSheetFragment() : BottomSheetDialogFragment() {

    constructor(orderIds: List<String>) : this() {
        arguments = Bundle().apply { putStringArrayList("orderIds", ArrayList(orderIds)) }
    }

    private val orderIds: List<String> get() = arguments?.getStringArrayList("orderIds").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                textSize = 18f
                text = if (orderIds.isEmpty()) "No orders" else "Orders (${orderIds.size})"
            })
            orderIds.forEach { id ->
                addView(TextView(context).apply {
                    text = "Order #$id"
                    setPadding(0, 16, 0, 16)
                })
            }
        }
    }
}
