/*
 * Holds one alert's rate, time, pair and rate type, read from JSON by the Gson field names, and
 * moves them through an Android Parcel. writeToParcel writes the four fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package ralrevik.application.data.remote.apimanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class AlertData() : android.os.Parcelable {

    @SerializedName("rate")
    var rate: String? = ""

    @SerializedName("time")
    var time: String? = ""

    @SerializedName("pair")
    var pair: String? = ""

    @SerializedName("rateType")
    var rateType: Int? = 0

    /**
     * Reads must follow the write order rate, time, pair, rateType; reordering either side shifts
     * every field.
     */
    constructor(parcel: Parcel) : this() {
        rate = parcel.readString()
        time = parcel.readString()
        pair = parcel.readString()
        // A null or non-Int value read back leaves rateType null instead of throwing.
        rateType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A rate that parses as a BigDecimal is written re-formatted through it; any other rate is written as is.
        parcel.writeString(rate?.toBigDecimalOrNull()?.toString() ?: rate)
        parcel.writeString(time)
        parcel.writeString(pair)
        parcel.writeValue(rateType)
    }

    companion object CREATOR : Parcelable.Creator<AlertData> {
        override fun createFromParcel(parcel: Parcel): AlertData {
            return AlertData(parcel)
        }

        override fun newArray(size: Int): Array<AlertData?> {
            return arrayOfNulls(size)
        }
    }
}
