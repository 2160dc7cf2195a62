package ralrevik.application.ui.main.ui.orders.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One order of the order history, as the order detail call returns it and as it travels to
 * OrderSummaryActivity ("EXTRA_ORDER_HISTORY_DATA"): the pair as [fromCurrency]/[toCurrency],
 * [side] ("buy"/"sell"), [orderType], [price], [quantity] ordered and [filledQuantity], [status]
 * ("pending" while open, then "filled" or "cancelled"), [orderDate] (epoch millis) and the
 * [source] platform ("exchange").
 */
data class OrderHistory(
    val orderId: Long = 0,
    val source: String? = null,
    val fromCurrency: String = "",
    val toCurrency: String = "",
    val side: String = "",
    val orderType: String = "",
    val price: Double = 0.0,
    val quantity: Double = 0.0,
    val filledQuantity: Double = 0.0,
    val status: String = "",
    val orderDate: Long = 0,
) : Parcelable {
    val isOpen: Boolean get() = status.equals("pending", ignoreCase = true)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeString(source)
        parcel.writeString(fromCurrency)
        parcel.writeString(toCurrency)
        parcel.writeString(side)
        parcel.writeString(orderType)
        parcel.writeDouble(price)
        parcel.writeDouble(quantity)
        parcel.writeDouble(filledQuantity)
        parcel.writeString(status)
        parcel.writeLong(orderDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel) = OrderHistory(
            parcel.readLong(), parcel.readString(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
            parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readDouble(), parcel.readDouble(),
            parcel.readDouble(), parcel.readString().orEmpty(), parcel.readLong(),
        )

        override fun newArray(size: Int) = arrayOfNulls<OrderHistory>(size)
    }
}
