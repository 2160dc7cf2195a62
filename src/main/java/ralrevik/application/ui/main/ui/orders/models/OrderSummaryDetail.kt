/*
 * Carries one order's summary sheet data between screens as a hand-written Parcelable. Parcel
 * keeps no field names, so writeToParcel and CREATOR.createFromParcel must handle the twelve
 * fields in the same order and with the same types; adding, removing or reordering a field means
 * changing both together.
 */
package ralrevik.application.ui.main.ui.orders.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One order as its summary sheet shows it: the pair ([fromCurrency]-[toCurrency]), [side], [orderType]
 * code, [status], average [price], [filledQuantity] of [totalQuantity] ([percentFilled]), the [amount]
 * and the [orderDate] (UTC, without the zone suffix).
 */
data class OrderSummaryDetail(
    val orderId: Long,
    val fromCurrency: String,
    val toCurrency: String,
    val side: String,
    val orderType: Int,
    val status: String,
    val price: String,
    val filledQuantity: String,
    val totalQuantity: String,
    val amount: String,
    val percentFilled: Double,
    val orderDate: String,
) : Parcelable {

    /**
     * Write order: orderId, the two currencies, side, orderType, status, then the four amount
     * strings, percentFilled and orderDate. createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeString(fromCurrency)
        dest.writeString(toCurrency)
        dest.writeString(side)
        // orderType is written as an Int and must be read back with readInt, not readString.
        dest.writeInt(orderType)
        dest.writeString(status)
        dest.writeString(price)
        dest.writeString(filledQuantity)
        dest.writeString(totalQuantity)
        dest.writeString(amount)
        dest.writeDouble(percentFilled)
        dest.writeString(orderDate)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderSummaryDetail> {
            // Any string that reads back null becomes "" through orEmpty(), so the non-null String
            // properties always hold a value.
            override fun createFromParcel(source: Parcel) = OrderSummaryDetail(
                source.readLong(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readInt(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readDouble(),
                source.readString().orEmpty(),
            )

            override fun newArray(size: Int) = arrayOfNulls<OrderSummaryDetail>(size)
        }
    }
}
