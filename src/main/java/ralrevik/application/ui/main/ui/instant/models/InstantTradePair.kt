/*
 * Holds one trade pair's identity, display settings and optional trade limits, and lets it be
 * passed between Android components as a Parcelable. The secondary constructor and writeToParcel
 * are the two halves of that transfer: they must handle the same fields in the same order with
 * matching read and write calls. CREATOR hooks the Parcel constructor into the framework so it can
 * rebuild instances and arrays.
 */
package ralrevik.application.ui.main.ui.instant.models

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class InstantTradePair(
        val pairId: Int,
        val tradePairName: String,
        val tradeCurrency: String,
        val quoteCurrency: String,
        val currencyName: String,
        val isCryptoToCrypto: Boolean,
        val isOTCTradeEnabled: Boolean,
        val iconSelectorNormal: String,
        val denominationCurrencyDisplayDecimalPlaces: Int,
        val tradeCurrencyDisplayDecimalPlaces: Int,
        val minimumTradeAmount: BigDecimal?,
        val maximumTradeAmount: BigDecimal?,
        val minSellQuantity: BigDecimal?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both. The !! on each string throws if a null string was read, and a boolean
     * comes back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pairId)
        parcel.writeString(tradePairName)
        parcel.writeString(tradeCurrency)
        parcel.writeString(quoteCurrency)
        parcel.writeString(currencyName)
        // Booleans are stored as the ints 1 or 0 and read back by comparing with zero.
        parcel.writeInt(if (isCryptoToCrypto) 1 else 0)
        parcel.writeInt(if (isOTCTradeEnabled) 1 else 0)
        parcel.writeString(iconSelectorNormal)
        parcel.writeInt(denominationCurrencyDisplayDecimalPlaces)
        parcel.writeInt(tradeCurrencyDisplayDecimalPlaces)
        // BigDecimal is Serializable, so each optional limit goes through writeSerializable, and a
        // null limit reads back as null.
        parcel.writeSerializable(minimumTradeAmount)
        parcel.writeSerializable(maximumTradeAmount)
        parcel.writeSerializable(minSellQuantity)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstantTradePair> {
        override fun createFromParcel(parcel: Parcel): InstantTradePair {
            return InstantTradePair(parcel)
        }

        /**
         * Gives the framework a null-filled array of the requested size, which it then fills.
         */
        override fun newArray(size: Int): Array<InstantTradePair?> {
            return arrayOfNulls(size)
        }
    }

}
