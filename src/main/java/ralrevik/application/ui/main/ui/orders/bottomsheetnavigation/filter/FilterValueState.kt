package ralrevik.application.ui.main.ui.orders.bottomsheetnavigation.filter

import android.os.Parcel
import android.os.Parcelable

/**
 * The filters of the order history (CoinFilterFragment): the pair it was opened for ([pairName],
 * "BTC/INR"), and the applied filters, each a comma-separated list of values: [tradePair]s,
 * [side]s ("buy", "sell"), [order] types ("limit", "market"), [status]es ("filled", "cancelled"),
 * [source]s; [dateFrom]/[dateTo] the range (yyyy-MM-dd). [activity] names the screen that opened it
 * and [isFromExchange] whether that was an exchange screen. It travels in the "filterValue"
 * argument as a Parcelable.
 */
class FilterValueState() : Parcelable {
    var pairName: String? = null
    var activity: String? = null
    var isFromExchange: Boolean = false
    var tradePair: String? = null
    var side: String? = null
    var order: String? = null
    var status: String? = null
    var source: String? = null
    var dateFrom: String? = null
    var dateTo: String? = null

    private constructor(parcel: Parcel) : this() {
        pairName = parcel.readString()
        activity = parcel.readString()
        isFromExchange = parcel.readInt() == 1
        tradePair = parcel.readString()
        side = parcel.readString()
        order = parcel.readString()
        status = parcel.readString()
        source = parcel.readString()
        dateFrom = parcel.readString()
        dateTo = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pairName)
        parcel.writeString(activity)
        parcel.writeInt(if (isFromExchange) 1 else 0)
        parcel.writeString(tradePair)
        parcel.writeString(side)
        parcel.writeString(order)
        parcel.writeString(status)
        parcel.writeString(source)
        parcel.writeString(dateFrom)
        parcel.writeString(dateTo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterValueState> {
        override fun createFromParcel(parcel: Parcel) = FilterValueState(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FilterValueState>(size)
    }
}
