package ralrevik.application.data.models.country

import android.os.Parcel
import android.os.Parcelable

/**
 * One identity document a country accepts for KYC, as the country picker lists it: its name to
 * show ([docDisplayName]) and the points it counts for ([point]) where the country's KYC counts
 * points.
 */
data class CountryKYC(val docDisplayName: String?, val point: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(docDisplayName)
        dest.writeInt(point)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CountryKYC> {
        override fun createFromParcel(source: Parcel) = CountryKYC(source.readString(), source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<CountryKYC>(size)
    }
}
